package com.ixtatec.assistant.crack.installer;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.ContextThemeWrapper;

import com.ixtatec.assistant.R;

/**
 * Tells that a gazip's APK could not be read, so nothing was installed.
 */
public class InstallFailedActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AlertDialog dialog = new AlertDialog.Builder(new ContextThemeWrapper(this, android.R.style.Theme_Holo_Light_Dialog))
                .setTitle(R.string.gas_unknown_error)
                .setMessage(R.string.install_failed_message)
                .setCancelable(false)
                .setPositiveButton(R.string.install_got_it, new InstallFailedDismissListener(this)).create();
        dialog.show();
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
    }
}
