package com.ixtatec.assistant.crack.widgets;

import android.view.ViewGroup;

/**
 * Layout params of a FlowLayout child: wrap content, with the gap kept after it on its line and
 * below its line.
 */
public class FlowLayoutParams extends ViewGroup.LayoutParams {

	public final int horizontalMargin;
	public final int verticalMargin;

	public FlowLayoutParams(int horizontalMargin, int verticalMargin) {
		super(WRAP_CONTENT, WRAP_CONTENT);
		this.horizontalMargin = horizontalMargin;
		this.verticalMargin = verticalMargin;
	}
}
