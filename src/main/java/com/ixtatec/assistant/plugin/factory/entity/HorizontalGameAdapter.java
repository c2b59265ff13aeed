/*
 * RecyclerView adapter that creates one horizontal game item view per list entry, giving each view
 * its item at creation time.
 */
package com.ixtatec.assistant.plugin.factory.entity;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.ixtatec.assistant.crack.DownloadManagerHub;
import com.ixtatec.assistant.plugin.factory.view.HorizontalGameItemView;

import java.util.List;

class HorizontalGameAdapter extends RecyclerView.Adapter<HorizontalGameItemHolder> {
	public HorizontalGameAdapter(List list) {
		this.items = list;
	}

	@Override
	public int getItemCount() {
		return this.items.size();
	}

	@Override
	public int getItemViewType(int position) {
		// Using the position as view type hands the position to onCreateViewHolder, and holders of
		// one type are only reused for that same position.
		return position;
	}

	public HorizontalGameItemHolder createItemView(ViewGroup viewGroup, int position) {
		// Each entry must be a BannerGameItem, or the cast throws ClassCastException.
		HorizontalGameItemView view = new HorizontalGameItemView(DownloadManagerHub.application, DownloadManagerHub.context, (BannerWithGame.BannerGameItem) this.items.get(position));
		return new HorizontalGameItemHolder(view);
	}

	/**
	 * Nothing to bind; the item was given at creation.
	 */
	public void bindItemView(HorizontalGameItemHolder horizontalGameItemHolder, int position) {

	}

	@Override
	public HorizontalGameItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createItemView(parent, viewType);
	}

	@Override
	public void onBindViewHolder(HorizontalGameItemHolder holder, int position) {
		bindItemView(holder, position);
	}

	private List items;

}
