package com.ixtatec.assistant.crack.widgets;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * A ViewPager that moves on by one page every few seconds while auto scroll is on, wrapping from
 * the last page to the first.
 */
public class AutoScrollViewPager extends ViewPager {

	static final long INTERVAL = 4000;

	private final AutoScrollHandler handler = new AutoScrollHandler(this);
	private boolean autoScroll;

	public AutoScrollViewPager(Context context) {
		super(context);
	}

	public AutoScrollViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAutoScroll(boolean autoScroll) {
		this.autoScroll = autoScroll;
		handler.removeMessages(0);
		if (autoScroll) {
			sendScrollMessage();
		}
	}

	void sendScrollMessage() {
		handler.removeMessages(0);
		if (autoScroll) {
			handler.sendEmptyMessageDelayed(0, INTERVAL);
		}
	}

	void scroll() {
		if (getAdapter() == null || getAdapter().getCount() < 2) {
			return;
		}
		int next = getCurrentItem() + 1;
		setCurrentItem(next < getAdapter().getCount() ? next : 0, next < getAdapter().getCount());
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		sendScrollMessage();
	}

	@Override
	protected void onDetachedFromWindow() {
		handler.removeMessages(0);
		super.onDetachedFromWindow();
	}
}
