package com.ixtatec.assistant.crack.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView that breaks its text at any character (not only between words), so mixed Chinese
 * and Latin text fills each line; past maxLines the last line ends in "...".
 */
public class AdaptableTextView extends TextView {

	private TextLineBreaker breaker;

	public AdaptableTextView(Context context) {
		super(context);
	}

	public AdaptableTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
		getPaint().setColor(getCurrentTextColor());
		breaker = new TextLineBreaker(this, getText().toString(), getPaint(), width, getLineHeight());
		breaker.setMaxLines(getMaxLines() == Integer.MAX_VALUE ? 0 : getMaxLines());
		int lines = breaker.maxLines > 0 ? Math.min(breaker.maxLines, breaker.getLineCount()) : breaker.getLineCount();
		setMeasuredDimension(getMeasuredWidth(), getPaddingTop() + getPaddingBottom() + lines * getLineHeight());
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (breaker != null) {
			breaker.draw(canvas);
		}
	}
}
