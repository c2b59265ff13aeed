/*
 * Dialog button listener that does nothing but finish the InstallHelperFoundActivity it holds, so
 * that button closes the screen without queuing any install.
 */
package com.ixtatec.assistant.crack.installer;

import android.content.DialogInterface;

class FoundActivityCancelListener
        implements android.content.DialogInterface.OnClickListener {


    final InstallHelperFoundActivity activity;

    FoundActivityCancelListener(InstallHelperFoundActivity installhelperfoundactivity) {
        activity = installhelperfoundactivity;
    }

    public void onClick(DialogInterface dialoginterface, int i) {
        activity.finish();
    }
}
