/*
 * Dialog button listener that finishes the InstallHelperWarningActivity it was created with; that
 * button does nothing else.
 */
package com.ixtatec.assistant.crack.installer;

import android.content.DialogInterface;

class WarningCancelListener implements android.content.DialogInterface.OnClickListener
{
    final InstallHelperWarningActivity activity;

    WarningCancelListener(InstallHelperWarningActivity installhelperwarningactivity)
    {
        activity = installhelperwarningactivity;
    }

    public void onClick(DialogInterface dialoginterface, int i)
    {
        activity.finish();
    }
}
