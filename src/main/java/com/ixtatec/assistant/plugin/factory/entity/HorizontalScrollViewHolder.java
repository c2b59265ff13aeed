/*
 * View holder for a banner card with horizontal game scrolling; its public parallax scroll view is
 * the one the background target and scroll restore use.
 */
package com.ixtatec.assistant.plugin.factory.entity;

import com.ixtatec.assistant.plugin.factory.widgets.ParallaxHorizontalScrollView.ParallaxHorizontalScrollView;

public class HorizontalScrollViewHolder extends CardViewHolder {
    public ParallaxHorizontalScrollView scrollView;
    final BannerWithGame games;

    public HorizontalScrollViewHolder(BannerWithGame bannerWithGame) {
    	super();
    	this.games = bannerWithGame;
    }
}
