/*
 * Groups one list row's root view, icon, title and checkbox as package-private fields.
 */
package com.ixtatec.assistant.crack.ui.lantevik;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

class ItemViewHolder {

    View rootView;
    ImageView icon;
    TextView title;
    CheckBox checkBox;

}
