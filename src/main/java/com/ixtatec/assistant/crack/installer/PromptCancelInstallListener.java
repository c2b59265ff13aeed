/*
 * Button listener that asks the InstallService singleton to install the activity's apkPath. It
 * then clears the icon drawable, dismisses the dialog and finishes the activity, in that order.
 */
package com.ixtatec.assistant.crack.installer;

import android.content.Context;
import android.view.View;

class PromptCancelInstallListener implements android.view.View.OnClickListener
{
    final InstallHelperPromptActivity activity;

    PromptCancelInstallListener(InstallHelperPromptActivity installhelperpromptactivity)
    {
        activity = installhelperpromptactivity;
    }

    public void onClick(View view)
    {
        InstallService installservice = InstallService.getInstance((Context) activity);
        installservice.installApk(activity.apkPath);
        activity.iconDrawable = null;
        activity.dialog.dismiss();
        activity.finish();
    }
}
