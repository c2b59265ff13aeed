/*
 * Orders pager child views so that non-decor views come first, sorted by ascending position, and
 * decor views come last. For example, positions 3 and 1 compare as 3 - 1 = 2, so the view at
 * position 1 sorts first.
 */
package com.ixtatec.assistant.crack.widgets;

import android.view.View;

import java.util.Comparator;

class LayoutParamsComparator implements Comparator {

	@Override
	public int compare(Object l, Object r) {
		return compareViews((View) l, (View) r);
	}

	public int compareViews(View lhs,View rhs){
		final ViewPagerEx.LayoutParams lp = (ViewPagerEx.LayoutParams) lhs.getLayoutParams();
		final ViewPagerEx.LayoutParams rlp = (ViewPagerEx.LayoutParams) rhs.getLayoutParams();
		return lp.isDecor != rlp.isDecor ? (lp.isDecor ? 1 : -1) : lp.position - rlp.position;
	}
}
