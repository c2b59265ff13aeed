/*
 * A single-line filter tag that truncates at the end, styled once in init and given layout params
 * for a LinearLayout parent.
 */
package com.ixtatec.assistant.crack.widgets;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtatec.assistant.crack.R;

public class GameFilterLabelTextView extends TextView {
    private Context context;
    private String text;

    public GameFilterLabelTextView(Context context, String text) {
        super(context);
        this.context = context;
        this.text = text;
        init();
    }

    private void init(){
        setTextAppearance(context, R.style.GameDetails_Text_Green);
        setText(text);
        setBackgroundColor(Color.parseColor("#EEEEEE"));
        // setPadding and the margins below are in raw pixels, not dp, so their on-screen size
        // varies with screen density.
        setPadding(0, 4, 4, 0);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.END);
        // These params fit a LinearLayout parent; the 8-pixel bottom and right margins keep
        // neighbouring tags apart.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.bottomMargin = 8;
        params.rightMargin = 8;
        setLayoutParams(params);

    }
}
