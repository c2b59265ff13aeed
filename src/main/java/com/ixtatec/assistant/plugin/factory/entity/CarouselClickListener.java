package com.ixtatec.assistant.plugin.factory.entity;

import android.view.View;

import com.ixtatec.assistant.crack.DownloadManagerHub;

/**
 * A tap on the carousel sends the action of the item on show with the card id.
 */
class CarouselClickListener implements View.OnClickListener {
    final Carousel carousel;

    CarouselClickListener(Carousel carousel) {
        this.carousel = carousel;
    }

    @Override
    public void onClick(View v) {
        int position = this.carousel.viewHolder.pager.getCurrentItem();
        if (position < this.carousel.getItems().size()) {
            DownloadManagerHub.pluginCallback.onClick(this.carousel.cardId,
                    this.carousel.getItems().get(position).getAction());
        }
    }
}
