/*
 * A RelativeLayout given card styling, meaning a corner radius plus normal and pressed colours, by
 * a CardHelper that is picked once for the platform level. Each constructor reads the shared
 * CardView attributes and hands them to that helper, and setRadius and getRadius forward to it
 * with this view as the target.
 */
package com.ixtatec.assistant.crack.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.ixtatec.assistant.crack.R;

public class CardViewRelativeLayout extends RelativeLayout implements BackgroundHost {

    /**
     * All instances of this class share one helper, separate from the other card classes, so every
     * call names the view it acts on.
     */
    private static CardHelper IMPL;

    // pick the implementation matching the running platform version
    static {
        // The codename "L" or Lollipop and later selects CardHelperBase, API 17 to 20 selects
        // CardHelperLegacy, and older platforms select CardHelperCompat.
        if ("L".equals(Build.VERSION.CODENAME) || Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            IMPL = new CardHelperBase();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            IMPL = new CardHelperLegacy();
        } else {
            IMPL = new CardHelperCompat();
        }
        IMPL.prepare();
    }

    public CardViewRelativeLayout(Context context) {
        super(context);
        initialize(context, null, 0);
    }

    public CardViewRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context, attrs, 0);
    }

    public CardViewRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize(context, attrs, defStyle);
    }

    /**
     * init all properties
     * @param context context
     * @param attrs attrs
     * @param defStyle defStyle
     */
    private void initialize(Context context, AttributeSet attrs, int defStyle) {
        // Uses the same styleable and default style as CardView, so values are read by the same
        // indices and default to 0. The array is recycled before the helper is called.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CardView, defStyle, R.style.CardView_Light);
        int normalColor = array.getColor(2, 0);
        int pressedColor = array.getColor(13, 0);
        float radius = array.getDimension(3, 0.0F);
        array.recycle();
        IMPL.initialize(this, context, normalColor, pressedColor, radius);
    }

    /**
     * set corner radius
     * @param radius radius
     */
    public void setRadius(float radius) {
        IMPL.setRadius(this, radius);
    }

    /**
     * get corner radius
     * @return float value
     */
    public float getRadius() {
        return IMPL.getRadius(this);
    }

}
