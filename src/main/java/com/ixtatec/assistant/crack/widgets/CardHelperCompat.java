/*
 * Builds card backgrounds from two ResourceRoundRectDrawable instances, one per color, inside a
 * state list that shows the pressed one while the view is pressed or focused. prepare installs a
 * RoundRectPainter as the static painter that ResourceRoundRectDrawable shares, so it should run
 * before these drawables draw. CardBackground keeps both round rects, so setRadius can change them
 * together and getRadius can read one of them.
 */
package com.ixtatec.assistant.crack.widgets;

import android.content.Context;
import android.graphics.RectF;
import android.graphics.drawable.StateListDrawable;

class CardHelperCompat implements CardHelper {

	/**
	 * A scratch rectangle that RoundRectPainter moves from corner to corner while drawing. It is
	 * shared by every drawable painted through this helper's painter.
	 */
	final RectF rect = new RectF();

	@Override
	public void prepare() {
		ResourceRoundRectDrawable.painter = new RoundRectPainter(this);
	}

	@Override
	public void initialize(BackgroundHost host, Context context, int color,int pressedColor,float cornerRadius) {
		ResourceRoundRectDrawable cardNormalDrawable = new ResourceRoundRectDrawable( context.getResources(),color,cornerRadius);
		ResourceRoundRectDrawable cardPressedDrawable = new ResourceRoundRectDrawable(context.getResources(),pressedColor,cornerRadius);

		StateListDrawable backgroundDrawableNormalAndPressed = new CardBackground(cardNormalDrawable, cardPressedDrawable);
		// StateListDrawable uses the first entry whose states all match, so order matters here. A
		// pressed, enabled view matches this entry before the plain enabled entry below could give
		// it the normal color.
		backgroundDrawableNormalAndPressed.addState(new int[] { android.R.attr.state_pressed, android.R.attr.state_enabled }, cardPressedDrawable);
		backgroundDrawableNormalAndPressed.addState(new int[] { android.R.attr.state_enabled, android.R.attr.state_focused }, cardPressedDrawable);
		backgroundDrawableNormalAndPressed.addState(new int[] { android.R.attr.state_enabled }, cardNormalDrawable);
		backgroundDrawableNormalAndPressed.addState(new int[] { android.R.attr.state_focused }, cardPressedDrawable);
		// An empty state set matches any state, so it is the fallback, for example for a disabled
		// view that is not focused.
		backgroundDrawableNormalAndPressed.addState(new int[] {  }, cardNormalDrawable);

		host.setBackgroundDrawable(backgroundDrawableNormalAndPressed);
	}

	@Override
	public void setRadius(BackgroundHost host,float radius) {
		CardBackground background = (CardBackground) host.getBackground();
		// Both drawables get the new radius so the corners do not jump when the state switches.
		background.normal.setRadius(radius);
		background.pressed.setRadius(radius);
	}

	@Override
	public float getRadius(BackgroundHost host) {
		// Only the normal drawable is read, because setRadius and initialize keep both drawables
		// at the same radius.
		ResourceRoundRectDrawable drawable = ((CardBackground) host.getBackground()).normal;
		return drawable.getRadius();
	}

	/**
	 * The state list that initialize sets as the background, keeping its two round rects so that
	 * their radius can be changed.
	 */
	static class CardBackground extends StateListDrawable {
		final ResourceRoundRectDrawable normal;
		final ResourceRoundRectDrawable pressed;

		CardBackground(ResourceRoundRectDrawable normal, ResourceRoundRectDrawable pressed) {
			this.normal = normal;
			this.pressed = pressed;
		}
	}
}
