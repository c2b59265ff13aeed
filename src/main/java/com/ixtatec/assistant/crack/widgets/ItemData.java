package com.ixtatec.assistant.crack.widgets;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * What a list container's empty or loading screen shows: a text, an image and a button. Null
 * parts are not shown.
 */
class ItemData {

	final AbsListViewContainer container;

	CharSequence text;
	Drawable drawable;
	String buttonText;
	View.OnClickListener buttonListener;

	ItemData(AbsListViewContainer container) {
		this.container = container;
	}
}
