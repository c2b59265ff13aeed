/*
 * Runnable that blanks the banner's title and detail text; it touches views, so it must run on the
 * UI thread.
 */
package com.ixtatec.assistant.plugin.factory.entity;

class ViewClearTask implements Runnable{
	
	final BannerPageListener holder;
	
	ViewClearTask(BannerPageListener holder){
		this.holder = holder;
	}

	@Override
	public void run() {
		this.holder.banner.viewHolder.titleView.setText("");
		this.holder.banner.viewHolder.detailView.setText("");
	}
	
}
