package com.ixtatec.assistant.crack.installer;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.format.Formatter;
import android.view.ContextThemeWrapper;

import com.ixtatec.assistant.R;

/**
 * Tells that the gazip's data needs more space than is free (extras extra_needed, extra_free).
 */
public class InstallHelperWarningActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        long free = getIntent().getLongExtra("extra_free", 0L);
        long needed = getIntent().getLongExtra("extra_needed", 0L);
        AlertDialog dialog = new AlertDialog.Builder(new ContextThemeWrapper(this, android.R.style.Theme_Holo_Light_Dialog))
                .setTitle(R.string.install_space_title)
                .setMessage(getString(R.string.install_space_message, Formatter.formatFileSize(this, needed),
                        Formatter.formatFileSize(this, free)))
                .setCancelable(false)
                .setPositiveButton(R.string.install_got_it, new WarningCancelListener(this)).create();
        dialog.show();
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
    }
}
