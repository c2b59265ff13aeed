package com.ixtatec.assistant.crack.installer;

import android.view.View;

/**
 * Switches the prompt activity from its progress state to its result state. It shows the result
 * value as text, hides the status text and progress layout, and shows the result and action views.
 * It touches views, so it must run on the UI thread.
 */
class PromptResultRunnable implements Runnable {

    final InstallHelperPromptActivity activity;

    PromptResultRunnable(InstallHelperPromptActivity installhelperpromptactivity) {
        activity = installhelperpromptactivity;

    }


    public void run() {
        // Appending to an empty builder turns resultValue of any type into its string form; for
        // example, 42 becomes "42".
        activity.resultText.setText((new StringBuilder()).append("").append(activity.resultValue).toString());
        activity.statusText.setVisibility(View.GONE);
        activity.resultLayout.setVisibility(View.VISIBLE);
        activity.resultView.setVisibility(View.VISIBLE);
        activity.actionLayout.setVisibility(View.VISIBLE);
        activity.progressLayout.setVisibility(View.GONE);
    }

}
