package com.ixtatec.assistant.crack.installer;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.ContextThemeWrapper;

import com.ixtatec.assistant.R;

import java.io.File;

/**
 * Offers to install a package that appeared in a watched download folder (extra extra_file).
 */
public class InstallHelperFoundActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String path = getIntent().getStringExtra("extra_file");
        AlertDialog dialog = new AlertDialog.Builder(new ContextThemeWrapper(this, android.R.style.Theme_Holo_Light_Dialog))
                .setTitle(R.string.install_found_title)
                .setMessage(getString(R.string.install_found_message, new File(path).getName()))
                .setCancelable(false)
                .setPositiveButton(R.string.install_found_install, new FoundActivityInstallListener(this, path))
                .setNegativeButton(R.string.dialog_cancel, new FoundActivityCancelListener(this)).create();
        dialog.show();
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
    }
}
