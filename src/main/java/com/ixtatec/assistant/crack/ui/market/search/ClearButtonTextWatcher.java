/*
 * Toggles a clear button's visibility as the watched text changes: only the after-change callback
 * acts, showing the button while the text is non-empty and removing it otherwise.
 */
package com.ixtatec.assistant.crack.ui.market.search;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageButton;

class ClearButtonTextWatcher  implements TextWatcher {

    final GameSearchResultActivity activity;
    final ImageButton clearButton;

    ClearButtonTextWatcher(GameSearchResultActivity activity, ImageButton clearButton){
        this.activity = activity;
        this.clearButton = clearButton;
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // GONE rather than INVISIBLE, so an empty field also frees the button's layout space.
        if(s.length()>0){
            clearButton.setVisibility(View.VISIBLE);
        }else{
            clearButton.setVisibility(View.GONE);
        }
    }
}
