/*
 * Close button listener that clears the activity's icon drawable, dismisses its dialog and
 * finishes it, without installing anything.
 */
package com.ixtatec.assistant.crack.installer;

import android.view.View;

class PromptCloseListener implements android.view.View.OnClickListener
{
    final InstallHelperPromptActivity activity;

    PromptCloseListener(InstallHelperPromptActivity installhelperpromptactivity)
    {
        activity = installhelperpromptactivity;
    }

    public void onClick(View view)
    {
        activity.iconDrawable = null;
        activity.dialog.dismiss();
        activity.finish();
    }
}
