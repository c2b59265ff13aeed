/*
 * Handles the submit button on the complaint screen that uses radio buttons. It first checks the
 * network, then saves and checks the contact text, then folds the eleven radio buttons into one
 * bit mask. It insists on either a chosen option or a message of at least 15 characters. It then
 * sends a feedback request without waiting for a reply and closes the activity. It reads the
 * activity's package-visible fields (contactEdit, preferences, gameId, apkId), so the activity
 * must fill them in before any click.
 */
package com.ixtatec.assistant.crack.ui.app;

import com.ixtatec.assistant.R;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import com.ixtatec.assistant.crack.request.Request;
import com.ixtatec.assistant.crack.request.RequestFactory;
import com.ixtatec.assistant.crack.request.RequestManager;
import com.ixtatec.assistant.crack.util.SystemInfo;
import com.ixtatec.assistant.crack.widgets.ToastHelper;

class ComplaintRadioSubmitListener implements View.OnClickListener {
    final ComplaintFromAssistantActivity activity;

    ComplaintRadioSubmitListener(ComplaintFromAssistantActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Without a network nothing is saved or sent, and the screen stays open so the user can
        // try again.
        if (!SystemInfo.checkConnectivity(activity)) {
            ToastHelper.show(R.string.error_network_unavailable, true);
            return;
        }
        String contact = activity.contactEdit.getText().toString();
        // The contact is stored before the length check, so even a rejected short contact is
        // already filled in next time.
        activity.preferences.edit().putString("user_contact", contact).apply();
        // Contacts shorter than 5 characters stop the submit, and the screen stays open.
        if (contact.length() < 5) {
            ToastHelper.show(R.string.warning_contact_too_short, true);
            return;
        }
        // Each checked button ORs in its own bit, so several can combine. For example, optional0
        // and optional4 give 0x200 | 0x400 = 0x600. These bits run from 0x200 to 0x80000, so they
        // never overlap the 0x01 to 0x100 bits used by ComplaintSubmitListener.
        int type = 0;
        if (((RadioButton) activity.findViewById(R.id.ckb_optional0))
                .isChecked())
            type |= 0x200;
        if (((RadioButton) activity.findViewById(R.id.ckb_optional1))
                .isChecked())
            type |= 0x2000;
        if (((RadioButton) activity.findViewById(R.id.ckb_optional2))
                .isChecked())
            type |= 0x800;
        if (((RadioButton) activity.findViewById(R.id.ckb_optional3))
                .isChecked())
            type |= 0x1000;
        if (((RadioButton) activity.findViewById(R.id.ckb_optional4))
            .isChecked())
            type |= 0x400;
        if (((RadioButton) activity.findViewById(R.id.ckb_optional5))
            .isChecked())
            type |= 0x4000;
        if (((RadioButton) activity.findViewById(R.id.ckb_optional6))
                .isChecked())
            type |= 0x8000;
        if (((RadioButton) activity.findViewById(R.id.ckb_optional7))
                .isChecked())
            type |= 0x00010000;
        if (((RadioButton) activity.findViewById(R.id.ckb_optional8))
                .isChecked())
            type |= 0x00020000;
        if (((RadioButton) activity.findViewById(R.id.ckb_optional9))
                .isChecked())
            type |= 0x00040000;
        if (((RadioButton) activity.findViewById(R.id.ckb_optional10))
                .isChecked())
            type |= 0x00080000;
        String content = ((EditText) activity.findViewById(R.id.tv_message)).getText().toString();
        // The message length only matters when no option is chosen. One checked button is enough,
        // even with an empty message.
        if (type == 0 && content.length() < 15) {
            ToastHelper.show(R.string.warning_message_too_short, true);
            return;
        }
        Request request = RequestFactory.createFeedbackRequest();
        // No listener is needed and submit gets a null callback, so the success toast below is
        // shown as soon as the request is queued, not when the server answers.
        request.setNeedListener(false);
        request.putExtra("extra_options", type);
        if (!TextUtils.isEmpty(activity.gameId))
            request.putExtra("extra_game_id", activity.gameId);
        if (!TextUtils.isEmpty(activity.apkId))
            request.putExtra("extra_apk_id", activity.apkId);
        // The contact is appended to the message text. For example, "slow(contact:12345)".
        request.putExtra("extra_content", content + "(contact:" + contact + ")");
        RequestManager.getInstance().submit(request, null);
        ToastHelper.show(R.string.info_feedback_success, true);
        activity.finish();
    }
}
