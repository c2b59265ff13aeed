/*
 * Handles the final install button of the guide dialog by recording tracking and saved install
 * info for the game file, queuing the file with the InstallService singleton, closing the dialog
 * and possibly showing a wait toast. The check boxes, dialog and context all come from
 * InstallHelper.showConfirmPanel. Queuing reads the two check box states, and the toast reads them
 * again after the dialog is cancelled.
 */
package com.ixtatec.assistant.crack.installer;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;

import com.ixtatec.assistant.crack.ui.market.download.GameFile;
import com.ixtatec.assistant.crack.util.PreferencesUtils;
import com.ixtatec.assistant.crack.util.TalkingDataUtils;
import com.ixtatec.assistant.crack.widgets.ToastHelper;
import com.tendcloud.tenddata.TCAgent;

import java.util.Map;

import org.json.JSONObject;

final class InstallConfirmClickListener
        implements android.view.View.OnClickListener {
    /**
     * Install event kind. TalkingDataUtils maps it to an event name, and an empty name skips both
     * the tracking and the saved JSON.
     */
    final int eventType;
    final GameFile gameFile;
    final Context context;
    final CheckBox firstCheckBox;
    final CheckBox secondCheckBox;
    final Dialog dialog;


    InstallConfirmClickListener(int i, GameFile gamefile, Context context1, CheckBox checkbox, CheckBox checkbox1, Dialog dialog1) {
        eventType = i;
        gameFile = gamefile;
        context = context1;
        firstCheckBox = checkbox;
        secondCheckBox = checkbox1;
        dialog = dialog1;
    }

    public void onClick(View view) {
        String eventName = TalkingDataUtils.getInstallEventName(eventType);
        // Tracking and the saved install info happen only when the event type maps to a name; the
        // queuing below runs either way.
        if (!TextUtils.isEmpty(eventName)) {
            Map tdMap = TalkingDataUtils.getTDDataMap(gameFile.getLabel(), gameFile.getGameId(), gameFile.getPackageName());
            TCAgent.onEvent(context, eventName, "安装游戏", tdMap);
            TalkingDataUtils.getTDInstallTotalDot(context, gameFile.getLabel(), gameFile.getGameId(), gameFile.getPackageName());

            JSONObject jSONObject;
            String str = "";
            jSONObject = new JSONObject();
            // Builds a JSON object with gamename, gameid and pkgname and stores it through
            // PreferencesUtils. Any failure while building or saving is swallowed, so the file is
            // still queued.
            try {
                jSONObject.put("gamename", gameFile.getLabel());
                jSONObject.put("gameid", gameFile.getGameId());
                jSONObject.put("pkgname", gameFile.getPackageName());
                str = jSONObject.toString();
                PreferencesUtils.saveInstallGameInfo(context, str);
            } catch (Exception e) {
                //ignore
            }
        }
        InstallService installservice = InstallService.getInstance(context);
        // Queued with download id 0. The two boxes (ids deleteSource, deleteInstaller) are taken as
        // autoStart (unpack the data) and silent (then offer the game's APK).
        installservice.enqueueFileWithOptions(gameFile.getAbsolutePath(), gameFile.getLabel(),
                0L, firstCheckBox.isChecked(), secondCheckBox.isChecked());
        // The boxes are read once before this cancel and again after it; the cancel does not clear
        // their checked state.
        dialog.cancel();

        // A waiting toast appears only if either box was checked.
        if (firstCheckBox.isChecked() || secondCheckBox.isChecked()) {
            ToastHelper.show("请稍候......", true);
        }
    }
}
