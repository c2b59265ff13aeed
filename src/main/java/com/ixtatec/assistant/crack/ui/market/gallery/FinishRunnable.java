/*
 * ImageClickListener passes this as the end action of runExitAnimation; it closes the holder's
 * activity.
 */
package com.ixtatec.assistant.crack.ui.market.gallery;

class FinishRunnable implements Runnable {
    final ImageClickListener clickSource;

    FinishRunnable(ImageClickListener imageClickListener) {
        clickSource = imageClickListener;
    }

    public void run() {
        clickSource.binder.holder.activity.finish();
    }
}
