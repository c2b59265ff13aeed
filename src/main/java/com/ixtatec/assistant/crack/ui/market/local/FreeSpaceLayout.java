package com.ixtatec.assistant.crack.ui.market.local;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A storage bar: the label (free and total space) over a bar filled by the used part.
 */
public class FreeSpaceLayout extends LinearLayout {

    public FreeSpaceLayout(Context context, String label, double freeRatio) {
        super(context);
        setOrientation(VERTICAL);
        TextView text = new TextView(context);
        text.setText(label);
        addView(text);
        ProgressBar bar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        bar.setMax(100);
        bar.setProgress((int) Math.round((1 - freeRatio) * 100));
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }
}
