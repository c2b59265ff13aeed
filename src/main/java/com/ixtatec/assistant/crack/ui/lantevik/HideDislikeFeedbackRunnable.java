/*
 * Hides the fragment's dislike feedback text; ResourceDetailFragment posts it 500 ms after a
 * dislike starts the feedback animation.
 */
package com.ixtatec.assistant.crack.ui.lantevik;

import android.view.View;

class HideDislikeFeedbackRunnable implements Runnable {
    final ResourceDetailFragment fragment;

    HideDislikeFeedbackRunnable(ResourceDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.dislikeFeedbackView.setVisibility(View.GONE);
    }
}
