/*
 * Handles the uninstall button of the signature-conflict dialog: opens the system uninstall screen
 * for the conflicting package, then closes the dialog activity.
 */
package com.ixtatec.assistant.crack.installer;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class SignatureConflictUninstallListener
  implements DialogInterface.OnClickListener
{
  final SignatureConflictAlertActivity activity;

  SignatureConflictUninstallListener(SignatureConflictAlertActivity sa)
  {
    this.activity = sa;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    // Relies on the activity's config carrying packageInfo; its package name becomes the package:
    // URI for ACTION_DELETE.
    Uri uri = Uri.parse("package:" + this.activity.config.packageInfo.packageName);
    Intent intent = new Intent("android.intent.action.DELETE", uri);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    this.activity.startActivity(intent);
    this.activity.finish();
  }
}
