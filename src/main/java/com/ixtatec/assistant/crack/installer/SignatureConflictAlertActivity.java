/*
 * Shows a signature-conflict dialog over a transparent activity, using the message, title and
 * InstallConfig passed as intent extras. The uninstall button opens the system uninstall screen
 * for the config's package, and the cancel button finishes the activity.
 */
package com.ixtatec.assistant.crack.installer;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;

import com.ixtatec.assistant.crack.R;

public class SignatureConflictAlertActivity extends Activity
{
  private String message;
  private String title;
  InstallConfig config;

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    this.message = getIntent().getStringExtra("alert_message");
    this.title = getIntent().getStringExtra("alert_title");
    this.config = ((InstallConfig)getIntent().getParcelableExtra("package_info"));
    AlertDialog alertDialog = new AlertDialog.Builder(new ContextThemeWrapper(this, android.R.style.Theme_Holo_Light_Dialog)).setMessage(this.message).setPositiveButton(R.string.signature_conflict_uninstall, new SignatureConflictUninstallListener(this)).setNegativeButton(R.string.dialog_cancel, new SignatureConflictCancelListener(this)).setOnCancelListener(new SignatureConflictCancelListener2(this)).create();
    // The title is set only when one was supplied; otherwise the dialog shows just the message.
    if (!TextUtils.isEmpty(this.title))
      alertDialog.setTitle(this.title);
    alertDialog.show();
    // Color 0 is fully transparent, so only the dialog is visible over the previous screen.
    getWindow().setBackgroundDrawable(new ColorDrawable(0));
  }
}
