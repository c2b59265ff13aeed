/*
 * Attaches an ImageClickListener to the holder's image view when run, so a tap starts the exit
 * animation.
 */
package com.ixtatec.assistant.crack.ui.market.gallery;

class ClickBinder implements Runnable {
    final GalleryBitmapTarget holder;

    ClickBinder(GalleryBitmapTarget holderToClick) {
        holder = holderToClick;
    }

    public void run() {
        holder.imageView.setOnClickListener(new ImageClickListener(this));
    }
}
