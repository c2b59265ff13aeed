/*
 * Opens the system wireless settings when tapped, but only while the activity's network dialog is
 * present and showing.
 */
package com.ixtatec.assistant.crack.ui.app;

import android.content.Intent;
import android.view.View;

class WirelessSettingsClickListener implements View.OnClickListener {
    final BaseActionBarActivity activity;
    WirelessSettingsClickListener(BaseActionBarActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        // Clicks that arrive after the dialog is gone or dismissed do nothing.
        if(activity.networkDialog!=null&&activity.networkDialog.isShowing()){
            Intent intent = new Intent("android.settings.WIRELESS_SETTINGS");
            activity.startActivity(intent);
        }
    }
}
