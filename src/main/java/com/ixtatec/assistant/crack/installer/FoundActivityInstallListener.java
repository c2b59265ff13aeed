/*
 * Dialog button listener that hands its stored string to the InstallService singleton and then
 * closes the owning activity.
 */
package com.ixtatec.assistant.crack.installer;

import android.content.DialogInterface;

class FoundActivityInstallListener
        implements android.content.DialogInterface.OnClickListener {

    final InstallHelperFoundActivity activity;
    final String taskId;

    FoundActivityInstallListener(InstallHelperFoundActivity installhelperfoundactivity, String s) {
        activity = installhelperfoundactivity;
        taskId = s;
    }

    /**
     * The stored string goes in as the file argument with -1 as the download id, and the activity
     * is finished right after queuing.
     */
    public void onClick(DialogInterface dialoginterface, int i) {
        InstallService installservice = InstallService.getInstance(activity);
        installservice.enqueueFile(taskId, -1L);
        activity.finish();
    }
}
