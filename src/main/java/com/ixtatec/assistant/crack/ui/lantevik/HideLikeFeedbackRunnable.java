/*
 * Hides the fragment's like feedback text; ResourceDetailFragment posts it 500 ms after a like
 * starts the feedback animation.
 */
package com.ixtatec.assistant.crack.ui.lantevik;

import android.view.View;

class HideLikeFeedbackRunnable implements Runnable {
    final ResourceDetailFragment fragment;

    HideLikeFeedbackRunnable(ResourceDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.likeFeedbackView.setVisibility(View.GONE);
    }
}
