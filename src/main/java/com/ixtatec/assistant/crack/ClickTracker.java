package com.ixtatec.assistant.crack;

import android.view.View;

import com.tendcloud.tenddata.TCAgent;

/**
 * Click statistics of the market cards: each tracked tap is counted as a "click" event labelled
 * with the tapped view's id name (its class name when it has none).
 */
public class ClickTracker {

    public static void track(View view) {
        String label = view.getClass().getSimpleName();
        try {
            if (view.getId() != View.NO_ID) {
                label = view.getResources().getResourceEntryName(view.getId());
            }
        } catch (Exception e) {
        }
        TCAgent.onEvent(view.getContext(), "click", label);
    }

    public static void trackClick(View view) {
        track(view);
    }
}
