/*
 * Click handler that expands or collapses a game row's description text and swaps the badge icon
 * to match. The TextView's tag string is the only record of which state the row is in.
 */
package com.ixtatec.assistant.crack.ui.lantevik;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtatec.assistant.crack.R;

class DescriptionToggleListener implements View.OnClickListener {
    final GameListAdapter adapter;
    final TextView description;
    final ImageView expandIcon;

    DescriptionToggleListener(GameListAdapter adapter, TextView description, ImageView view) {
        this.adapter = adapter;
        this.description = description;
        expandIcon = view;

    }

    @Override
    public void onClick(View v) {
        // The description's tag must be non-null before the first click. Any tag other than
        // "collapsed" counts as expanded, so that click collapses the text to four lines.
        if (description.getTag().equals("collapsed")) {
            description.setSingleLine(false);
            description.setTag("expanded");
            expandIcon.setImageResource(R.drawable.badge_collapse);
        } else {
            description.setMaxLines(4);
            description.setTag("collapsed");
            expandIcon.setImageResource(R.drawable.badge_expand);
        }
    }
}
