/*
 * A text view that switches to the bar's pressed text color when a touch goes down and back to its
 * default color on release or cancel. Every event is then passed on to normal TextView handling.
 */
package com.ixtatec.assistant.crack.widgets;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.TextView;

class ActionBarTextView extends TextView {

	final ActionBar bar;

	public ActionBarTextView(ActionBar bar,Context context) {
		super(context);
		this.bar = bar;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch(event.getAction()){
		case MotionEvent.ACTION_DOWN:
			setTextColor(bar.prsssTextColor);
			break;
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			setTextColor(bar.defaultTextColor);
			break;
		}
		return super.onTouchEvent(event);
	}

}
