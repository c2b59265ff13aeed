/*
 * Starts the exit animation when the image is tapped, with a FinishRunnable as the end action.
 */
package com.ixtatec.assistant.crack.ui.market.gallery;

import android.view.View;

class ImageClickListener implements View.OnClickListener {
    final ClickBinder binder;

    ImageClickListener(ClickBinder clickBinder) {
        binder = clickBinder;
    }

    public void onClick(View v) {
        // The holder's fields are read at click time, so the scale and size values passed are
        // whatever they hold when the tap happens.
        binder.holder.activity.runExitAnimation(
                new FinishRunnable(this),
                binder.holder.exiting, binder.holder.width, binder.holder.height,
                binder.holder.imageView, binder.holder.position,
                binder.holder.background, binder.holder.scale
        );
    }
}
