/*
 * Lets card helpers read and replace a view's background drawable.
 */
package com.ixtatec.assistant.crack.widgets;

import android.graphics.drawable.Drawable;

interface BackgroundHost {
	
	public void setBackgroundDrawable(Drawable drawable);
	
	public Drawable getBackground();
}
