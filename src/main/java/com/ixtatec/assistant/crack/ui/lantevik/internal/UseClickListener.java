/*
 * Click handler for the use button of a UseItemRenderer row; each click only shows a short "use"
 * toast.
 */
package com.ixtatec.assistant.crack.ui.lantevik.internal;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

class UseClickListener implements View.OnClickListener {

    final UseItemRenderer owner;
    final Context context;

    UseClickListener(UseItemRenderer owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        Toast.makeText(context, "use", Toast.LENGTH_SHORT).show();
    }
}
