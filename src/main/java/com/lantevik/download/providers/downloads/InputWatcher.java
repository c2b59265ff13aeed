package com.lantevik.download.providers.downloads;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;

/**
 * The confirm button is enabled while a code is typed.
 */
final class InputWatcher implements TextWatcher {
    final DownloadProcessActivity activity;
    final Button confirm;

    InputWatcher(DownloadProcessActivity activity, Button confirm) {
        this.activity = activity;
        this.confirm = confirm;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        confirm.setEnabled(s.toString().trim().length() > 0);
    }
}
