/*
 * Converts between dp and pixels using the display density, and reads the default display's size
 * in pixels through WindowManager.
 */
package com.ixtatec.assistant.crack.util;

import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;

public class UtilWin {

    private UtilWin() {
    }

	/**
	 * dp转px
	 */
	public static int dip2px(Context context, float dpValue) {
		// Adding 0.5 before truncating rounds positive values to the nearest pixel: 10.3 dp at
		// density 1.5 is 15.45, plus 0.5 is 15.95, cast to 15.
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

	/**
	 * px转dp
	 */
	public static int px2dip(Context context, float pxValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Same rounding in the other direction: 46 px at density 3 is about 15.33, plus 0.5 is
		// 15.83, cast to 15.
		return (int) (pxValue / scale + 0.5f);
	}

    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager)
                context.getSystemService(Context.WINDOW_SERVICE);
        Point size = new Point();
        wm.getDefaultDisplay().getSize(size);
        return size.x;
    }

    public static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager)
                context.getSystemService(Context.WINDOW_SERVICE);
        Point size = new Point();
        wm.getDefaultDisplay().getSize(size);
        return size.y;
    }

    /**
     * Height divided by width in the current orientation, so a 1080 by 1920 display gives about
     * 1.78 in portrait and 0.56 in landscape.
     */
    public static float getScreenRate(Context context) {
        WindowManager wm = (WindowManager)
                context.getSystemService(Context.WINDOW_SERVICE);
        Point size = new Point();
        wm.getDefaultDisplay().getSize(size);
        float H = size.y;
        float W = size.x;
        return (H / W);
    }
}
