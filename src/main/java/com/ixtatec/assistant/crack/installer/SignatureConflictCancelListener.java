/*
 * Dialog cancel button listener that finishes the owning SignatureConflictAlertActivity.
 */
package com.ixtatec.assistant.crack.installer;

import android.content.DialogInterface;

class SignatureConflictCancelListener
  implements DialogInterface.OnClickListener
{
  final SignatureConflictAlertActivity activity;

  SignatureConflictCancelListener(SignatureConflictAlertActivity sa)
  {
    this.activity = sa;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    this.activity.finish();
  }
}
