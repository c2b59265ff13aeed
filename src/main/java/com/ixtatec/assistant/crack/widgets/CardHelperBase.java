/*
 * A card helper that installs a single ColorRoundRectDrawable as the background, with no pressed
 * state, so pressedColor is ignored. setRadius and getRadius cast the host's current background
 * back to that drawable, so initialize must run first.
 */
package com.ixtatec.assistant.crack.widgets;

import android.content.Context;
import android.view.View;

class CardHelperBase implements CardHelper {
	
	@Override
	public void prepare() {
		/**empty */
	}

	@Override
	public void initialize(BackgroundHost host, Context context, int color,int pressedColor, float cornerRadius) {
		ColorRoundRectDrawable drawable = new ColorRoundRectDrawable(color,cornerRadius);
		host.setBackgroundDrawable(drawable);
		View view = (View) host;
	}

	@Override
	public void setRadius(BackgroundHost host,float radius) {
		// This throws ClassCastException if the background has since been replaced by another
		// drawable type.
		ColorRoundRectDrawable drawable = (ColorRoundRectDrawable) host.getBackground();
		drawable.setRadius(radius);
	}

	@Override
	public float getRadius(BackgroundHost host) {
		ColorRoundRectDrawable drawable = (ColorRoundRectDrawable) host.getBackground();
		return drawable.getRadius();
	}
}
