/*
 * Holds everything the install guide dialog needs and, on click, passes it all to
 * InstallHelper.showConfirmPanel. That method swaps the dialog to its second step and wires the
 * final install button. installMode travels on as that method's eventType.
 */
package com.ixtatec.assistant.crack.installer;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.ixtatec.assistant.crack.ui.market.download.GameFile;

final class ShowConfirmPanelListener implements android.view.View.OnClickListener {
    final AlertDialog dialog;
    final LinearLayout firstLayout;
    final LinearLayout secondLayout;
    final View rootView;
    final Context context;
    final GameFile gameFile;
    /**
     * Event type from showInstallGuide. It reaches InstallConfirmClickListener, where it picks the
     * tracking event name before the file is queued.
     */
    final int installMode;


    ShowConfirmPanelListener(AlertDialog alertdialog, LinearLayout linearlayout,
                             LinearLayout linearlayout1, View view, Context context1,
                             GameFile gamefile, int j) {
        dialog = alertdialog;
        firstLayout = linearlayout;
        secondLayout = linearlayout1;
        rootView = view;
        context = context1;
        gameFile = gamefile;
        installMode = j;
    }

    public void onClick(View view) { // 点击了安装向导的出现确认界面
        InstallHelper.showConfirmPanel(dialog, firstLayout, secondLayout, rootView, context, gameFile, installMode);
    }
}
