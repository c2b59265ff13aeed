/*
 * Dialog button listener that closes the owning InstallFailedActivity, whichever button was
 * pressed.
 */
package com.ixtatec.assistant.crack.installer;

import android.content.DialogInterface;

class InstallFailedDismissListener
  implements DialogInterface.OnClickListener
{
  final InstallFailedActivity activity;

  InstallFailedDismissListener(InstallFailedActivity failedActivity)
  {
    this.activity = failedActivity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    this.activity.finish();
  }
}
