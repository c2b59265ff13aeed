/*
 * Plain RecyclerView holder that just wraps an already built item view for the horizontal game
 * adapter.
 */
package com.ixtatec.assistant.plugin.factory.entity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class HorizontalGameItemHolder extends RecyclerView.ViewHolder {
	public HorizontalGameItemHolder(View itemView) {
		super(itemView);
	}

}
