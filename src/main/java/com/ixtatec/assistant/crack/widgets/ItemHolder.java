package com.ixtatec.assistant.crack.widgets;

import android.view.View;

/**
 * The view of one animated item, as DefaultItemAnimator sees it.
 */
public class ItemHolder {

	public final View itemView;

	public ItemHolder(View itemView) {
		this.itemView = itemView;
	}
}
