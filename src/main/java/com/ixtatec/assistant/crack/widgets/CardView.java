/*
 * A frame layout whose card look, meaning the corner radius plus a normal and a pressed colour, is
 * handled by one CardHelper chosen when the class loads. Each constructor reads the style
 * attributes and passes them to that helper, and the radius getter and setter forward to it along
 * with the view itself.
 */
package com.ixtatec.assistant.crack.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.ixtatec.assistant.crack.R;

public class CardView extends FrameLayout implements BackgroundHost {
    /**
     * One helper serves every CardView instance, which is why each call passes in the target view.
     */
    private static CardHelper IMPL;

    // pick the implementation matching the running platform version
    static {
        // The codename "L" or Lollipop and later selects CardHelperBase, API 17 to 20 selects
        // CardHelperLegacy, and anything older selects CardHelperCompat. prepare runs only once,
        // here.
        if ("L".equals(Build.VERSION.CODENAME) || Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            IMPL = new CardHelperBase();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            IMPL = new CardHelperLegacy();
        } else {
            IMPL = new CardHelperCompat();
        }
        IMPL.prepare();
    }

    public CardView(Context context) {
        super(context);
        initialize(context, null, 0);
    }

    public CardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context, attrs, 0);
    }

    public CardView(Context context, AttributeSet attrs, int defStyle) {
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
        // Attributes fall back to the CardView_Light style and are read by index within
        // R.styleable.CardView, giving 0 when unset. The array is recycled before the helper is
        // called.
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

    @Override
    public Drawable getBackground() {
        return super.getBackground();
    }

}
