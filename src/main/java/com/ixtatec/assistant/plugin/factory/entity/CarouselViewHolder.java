package com.ixtatec.assistant.plugin.factory.entity;

import com.ixtatec.assistant.plugin.factory.widgets.LoopingVerticalViewPager;

/**
 * The rolling pager of a carousel card.
 */
public class CarouselViewHolder extends CardViewHolder {
    public LoopingVerticalViewPager pager;
    final Carousel carousel;

    public CarouselViewHolder(Carousel carousel) {
        this.carousel = carousel;
    }
}
