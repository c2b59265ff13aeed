/*
 * Handles the submit button on the complaint screen that uses checkboxes, following the same steps
 * as the radio version. It logs an analytics event with the game name, id and package first. Then
 * it checks the network, saves and checks the contact, builds a bit mask from six checkboxes, and
 * requires an option or a message of at least 15 characters. Finally it sends a fire-and-forget
 * feedback request and closes the activity.
 */
package com.ixtatec.assistant.crack.ui.app;

import com.ixtatec.assistant.R;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.ixtatec.assistant.crack.request.Request;
import com.ixtatec.assistant.crack.request.RequestFactory;
import com.ixtatec.assistant.crack.request.RequestManager;
import com.ixtatec.assistant.crack.util.SystemInfo;
import com.ixtatec.assistant.crack.widgets.ToastHelper;
import com.tendcloud.tenddata.TCAgent;

import java.util.HashMap;
import java.util.Map;

class ComplaintSubmitListener implements View.OnClickListener {
    final ComplaintActivity activity;
    ComplaintSubmitListener(ComplaintActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        Map<String,String> map=new HashMap<String,String>();
        map.put("游戏名称", activity.gameName);
        map.put("GameId", activity.gameId);
        map.put("PkgName", activity.pkgName);
        // The event is logged before any check, so presses that later fail on network or
        // validation are still counted.
        TCAgent.onEvent(activity.getApplicationContext(), "反馈页提交按钮", "反馈",map);
        if (!SystemInfo.checkConnectivity(activity)) {
            ToastHelper.show(R.string.error_network_unavailable, true);
            return;
        }
        String contact = activity.contactEdit.getText().toString();
        // The contact is saved before it is checked, so a too-short value is still kept in
        // preferences.
        activity.preferences.edit().putString("user_contact", contact).apply();
        if (contact.length() < 5) {
            ToastHelper.show(R.string.warning_contact_too_short, true);
            return;
        }
        // The bits used are 0x01, 0x02, 0x04, 0x80, 0x40 and 0x100, with 0x08 to 0x20 skipped. For
        // example, optional3 and optional5 checked give 0x80 | 0x100 = 0x180.
        int type = 0;
        if (((CheckBox)activity.findViewById(R.id.ckb_optional0)).isChecked())
            type |= 0x01;
        if (((CheckBox)activity.findViewById(R.id.ckb_optional1)).isChecked())
            type |= 0x02;
        if (((CheckBox)activity.findViewById(R.id.ckb_optional2)).isChecked())
            type |= 0x04;
        if (((CheckBox)activity.findViewById(R.id.ckb_optional3)).isChecked())
            type |= 0x80;
        if (((CheckBox)activity.findViewById(R.id.ckb_optional4)).isChecked())
            type |= 0x40;
        if (((CheckBox)activity.findViewById(R.id.ckb_optional5)).isChecked())
            type |= 0x100;
        String content = ((EditText) activity.findViewById(R.id.tv_message)).getText().toString();
        // An empty or short message passes as long as at least one box is checked.
        if (type == 0 && content.length() < 15) {
            ToastHelper.show(R.string.warning_message_too_short, true);
            return;
        }
        Request request = RequestFactory.createFeedbackRequest();
        request.setNeedListener(false);
        request.putExtra("extra_options", type);
        if (!TextUtils.isEmpty(activity.gameId))
            request.putExtra("extra_game_id", activity.gameId);
        if (!TextUtils.isEmpty(activity.apkId))
            request.putExtra("extra_apk_id", activity.apkId);
        request.putExtra("extra_content", content + "(contact:" + contact + ")");
        // The reply is ignored, and the success toast and finish follow at once.
        RequestManager.getInstance().submit(request, null);
        ToastHelper.show(R.string.info_feedback_success, true);
        activity.finish();
    }
}
