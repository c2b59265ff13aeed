package com.ixtatec.assistant.plugin.factory.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.ixtatec.assistant.crack.R;

/**
 * A small framed tag word of a game card, in the mark's colour (hex digits without '#'); a
 * colour that does not parse gives the default tag colour.
 */
public class ColorMarkTextView extends TextView {

    public ColorMarkTextView(Context context, String color, String word) {
        super(context);
        int textColor = getResources().getColor(R.color.tag_text_color);
        try {
            textColor = Color.parseColor("#" + color);
        } catch (Exception e) {
        }
        float density = getResources().getDisplayMetrics().density;
        GradientDrawable frame = new GradientDrawable();
        frame.setStroke(Math.max(1, (int) density), textColor);
        frame.setCornerRadius(2 * density);
        setBackgroundDrawable(frame);
        setTextColor(textColor);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        setGravity(Gravity.CENTER);
        setSingleLine(true);
        setPadding((int) (3 * density), 0, (int) (3 * density), 0);
        setText(word);
    }
}
