/*
 * Shows a small attribute tag whose text, icon, colors and spacing all come from an integer label
 * code and a position flag. Only the (Context, colorLabel, pos) constructor styles the view. It
 * calls customizeLabel, which sets text, icon, colors, then margins and padding, each step looking
 * the code up in two static maps filled once in the static block. Position 0 gives a compact green
 * tag on a drawable background with no icon. Any other position gives a larger white-text tag on a
 * solid color, with an optional icon, and sets the public sort rank. The other constructors leave
 * a plain TextView with colorLabel 0.
 */
package com.ixtatec.assistant.crack.widgets;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.ixtatec.assistant.crack.R;

import java.util.HashMap;
import java.util.Map;

public class ColorLabelTextView extends TextView {
    public static final int COLOR_LABEL_IN_LIST = 0;
    public static final int COLOR_LABEL_IN_DETAIL = 1;
    public static final String LABEL_OK = "label_ok";
    public static final String LABEL_NORMAL = "";
    public static final String LABEL_ATTENTION = "label_attention";
    /**
     * Maps a label code to its display text. Keys run 1 to 18 and are filled in the static block;
     * the shown code only reads them afterwards.
     */
    private static Map labelsMap = new HashMap();
    /**
     * Maps a label code to a drawable resource name, with the same keys as labelsMap; an empty
     * name means no icon. It is public, static and shared by every instance.
     */
    public static Map labelsIconMap;
    /**
     * Rank set by setDrawable: 1 for the ok icon, 3 for the attention icon, 2 for any other known
     * code. It stays 0 at position 0 or for a code missing from labelsIconMap.
     */
    public int sort = 0;
    /**
     * Set only by the three-argument constructor, so getColorLabel returns 0 for views built any
     * other way.
     */
    private int colorLabel;

    public ColorLabelTextView(Context context) {
        super(context);
    }

    /**
     * pos 0 and 1 match COLOR_LABEL_IN_LIST and COLOR_LABEL_IN_DETAIL; every branch below only
     * tests for 0, 1 or nonzero.
     */
    public ColorLabelTextView(Context context, int colorLabel, int pos) {
        super(context);
        this.colorLabel = colorLabel;
        this.customizeLabel(context, colorLabel, pos);
    }

    public ColorLabelTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ColorLabelTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public int getColorLabel() {
        return this.colorLabel;
    }

    /**
     * Each step reads the code on its own. A code missing from both maps still gets sizes and
     * spacing, but has empty text, no icon and default colors.
     */
    private void customizeLabel(Context context, int colorLabel, int pos) {
        this.setLabelText(colorLabel);
        this.setDrawable(context, colorLabel, pos);
        this.setBackgroundAndTextColorAndSize(context, colorLabel, pos);
        this.setMarginsAndPaddings(pos);
    }

    /**
     * An unknown code clears the text rather than keeping what was there.
     */
    private void setLabelText(int colorLabel) {
        if (labelsMap.containsKey(Integer.valueOf(colorLabel))) {
            this.setText((CharSequence) labelsMap.get(Integer.valueOf(colorLabel)));
        } else {
            this.setText("");
        }

    }

    /**
     * Example at pos 1: code 1 maps to label_ok, which contains "ok" and so becomes label_ok_w,
     * sized 12dp and ranked 1. Code 9 keeps label_attention and ranks 3. Code 3 has an empty name,
     * so it gets no icon and ranks 2.
     */
    private void setDrawable(Context context, int colorLabel, int pos) {
        if (pos != 0) {
            Resources res = context.getResources();
            Object drawable;
            if (labelsIconMap.containsKey(Integer.valueOf(colorLabel))) {
                String e = (String) labelsIconMap.get(Integer.valueOf(colorLabel));
                // The _w variant is used only at pos 1; other nonzero positions keep the base
                // name.
                if (!TextUtils.isEmpty(e) && e.contains("ok") && pos == 1) {
                    e = e + "_w";
                }

                if (TextUtils.isEmpty(e)) {
                    drawable = null;
                } else {
                    // The name is resolved among the app's drawables at run time. A name with no
                    // match resolves to id 0, which getDrawable rejects with
                    // Resources.NotFoundException.
                    drawable = res.getDrawable(res.getIdentifier(e, "drawable", context.getPackageName()));
                    // setCompoundDrawables uses the drawable's own bounds, so without this square
                    // bound the icon would not be drawn at 12dp.
                    int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12.0F, res.getDisplayMetrics());
                    ((Drawable) drawable).setBounds(0, 0, size, size);
                }

                // Rank compares the unmodified map value, so the _w suffix added above never
                // changes it.
                if (((String) labelsIconMap.get(Integer.valueOf(colorLabel))).toString().equals("label_ok")) {
                    this.sort = 1;
                } else if (((String) labelsIconMap.get(Integer.valueOf(colorLabel))).toString().equals("label_attention")) {
                    this.sort = 3;
                } else {
                    this.sort = 2;
                }
            } else {
                drawable = null;
            }

            // The icon goes on the left only; passing null removes any earlier icon.
            this.setCompoundDrawables((Drawable) drawable, (Drawable) null, (Drawable) null, (Drawable) null);
        }
    }

    private void setBackgroundAndTextColorAndSize(Context context, int colorLabel, int pos) {
        if (pos == 0) {
            // setTextSize(float) works in sp, so this is 10sp and the other branch is 12sp.
            this.setTextSize(10.0F);
            this.setTextColor(this.getResources().getColor(R.color.theme_green_color));
            this.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_color_label_first));
        } else {
            this.setTextSize(12.0F);
            // A code missing from labelsIconMap at a nonzero position changes only the text size,
            // keeping the default color and background.
            if (labelsIconMap.containsKey(Integer.valueOf(colorLabel))) {
                this.setTextColor(this.getResources().getColor(R.color.color_white));
                // Only codes whose icon is label_attention (9, 11, 13, 16) get orange; every other
                // known code gets green, including codes with no icon.
                if (((String) labelsIconMap.get(Integer.valueOf(colorLabel))).equals("label_attention")) {
                    this.setBackgroundColor(this.getResources().getColor(R.color.orange_text_color));
                } else {
                    this.setBackgroundColor(this.getResources().getColor(R.color.theme_green_color));
                }
            }
        }

    }

    /**
     * Margins are 4dp in both branches. Position 0 uses 4dp by 2dp padding and a 2dp icon gap;
     * other positions use 8dp by 4dp and 3dp. The casts truncate, so 3dp at density 1.5 gives 4px,
     * not 4.5. This replaces any existing layout params with FlowLayoutParams.
     */
    private void setMarginsAndPaddings(int pos) {
        if (pos == 0) {
            int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4.0F, this.getResources().getDisplayMetrics());
            this.setLayoutParams(new FlowLayoutParams(margin, margin));
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4.0F, this.getResources().getDisplayMetrics());
            int paddingV = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2.0F, this.getResources().getDisplayMetrics());
            this.setPadding(padding, paddingV, padding, paddingV);
            this.setCompoundDrawablePadding((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2.0F, this.getResources().getDisplayMetrics()));
        } else {
            int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4.0F, this.getResources().getDisplayMetrics());
            this.setLayoutParams(new FlowLayoutParams(margin, margin));
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8.0F, this.getResources().getDisplayMetrics());
            int paddingV = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4.0F, this.getResources().getDisplayMetrics());
            this.setPadding(padding, paddingV, padding, paddingV);
            this.setCompoundDrawablePadding((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3.0F, this.getResources().getDisplayMetrics()));
        }

    }

    static {
        // Both maps are filled once at class load with the same keys 1 to 18.
        labelsMap.put(Integer.valueOf(1), "免费内购");
        labelsMap.put(Integer.valueOf(2), "破解");
        labelsMap.put(Integer.valueOf(3), "插件");
        labelsMap.put(Integer.valueOf(4), "存档 ");
        labelsMap.put(Integer.valueOf(5), "免谷歌市场");
        labelsMap.put(Integer.valueOf(6), "免ROOT游戏");
        labelsMap.put(Integer.valueOf(7), "玩家上传");
        labelsMap.put(Integer.valueOf(8), "内测");
        labelsMap.put(Integer.valueOf(9), "有内购");
        labelsMap.put(Integer.valueOf(10), "无内购");
        labelsMap.put(Integer.valueOf(11), "需谷歌市场");
        labelsMap.put(Integer.valueOf(12), "无需谷歌市场");
        labelsMap.put(Integer.valueOf(13), "全程联网");
        labelsMap.put(Integer.valueOf(14), "单机游戏");
        labelsMap.put(Integer.valueOf(15), "破解VPN");
        labelsMap.put(Integer.valueOf(16), "需VPN");
        labelsMap.put(Integer.valueOf(17), "无需VPN");
        labelsMap.put(Integer.valueOf(18), "汉化");
        // The icon map is created here rather than at its declaration. Only the names label_ok and
        // label_attention carry icons, and they drive both sort and background color.
        labelsIconMap = new HashMap();
        labelsIconMap.put(Integer.valueOf(1), "label_ok");
        labelsIconMap.put(Integer.valueOf(2), "label_ok");
        labelsIconMap.put(Integer.valueOf(3), "");
        labelsIconMap.put(Integer.valueOf(4), "");
        labelsIconMap.put(Integer.valueOf(5), "label_ok");
        labelsIconMap.put(Integer.valueOf(6), "");
        labelsIconMap.put(Integer.valueOf(7), "");
        labelsIconMap.put(Integer.valueOf(8), "");
        labelsIconMap.put(Integer.valueOf(9), "label_attention");
        labelsIconMap.put(Integer.valueOf(10), "");
        labelsIconMap.put(Integer.valueOf(11), "label_attention");
        labelsIconMap.put(Integer.valueOf(12), "");
        labelsIconMap.put(Integer.valueOf(13), "label_attention");
        labelsIconMap.put(Integer.valueOf(14), "");
        labelsIconMap.put(Integer.valueOf(15), "label_ok");
        labelsIconMap.put(Integer.valueOf(16), "label_attention");
        labelsIconMap.put(Integer.valueOf(17), "");
        labelsIconMap.put(Integer.valueOf(18), "label_ok");
    }
}
