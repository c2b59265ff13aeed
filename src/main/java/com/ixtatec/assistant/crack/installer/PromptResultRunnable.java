package com.ixtatec.assistant.crack.installer;

class PromptResultRunnable implements Runnable {

    final InstallHelperPromptActivity activity;

    PromptResultRunnable(InstallHelperPromptActivity installhelperpromptactivity) {
        activity = installhelperpromptactivity;

    }


    /**
     * Replaces the progress view with the result. Visibility 8 is GONE and 0 is VISIBLE.
     */
    public void run() {
        activity.resultText.setText((new StringBuilder()).append("").append(activity.resultValue).toString());
        activity.statusText.setVisibility(8);
        activity.resultLayout.setVisibility(0);
        activity.resultView.setVisibility(0);
        activity.actionLayout.setVisibility(0);
        activity.progressLayout.setVisibility(8);
    }

}
