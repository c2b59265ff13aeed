/*
 * Shows and hides the install progress notification and opens install outcome screens, chosen by
 * msg.what. A visibility flag set by what 2 gates what 0. Updates post notification 101 with
 * msg.obj as its text only while the flag is set, and clearing the flag cancels the notification.
 * what 1 cancels it regardless of the flag. what 3 opens the signature conflict alert with the
 * InstallConfig from msg.obj, and what 4 opens the install failed screen.
 */
package com.ixtatec.assistant.crack.installer;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ixtatec.assistant.crack.R;

class InstallNotificationHandler extends Handler {
    /**
     * Starts false, so progress updates post nothing until a what 2 message carrying true arrives;
     * it is touched only inside handleMessage on this handler's looper.
     */
    private boolean notificationVisible;
    final InstallService service;

    InstallNotificationHandler(InstallService service, Looper looper) {
        super(looper);
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                if (notificationVisible) {
                    Intent intent = new Intent(service.context, InstallHelperPromptActivity.class).setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP |
                            Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // With the same intent, request code 0 and no flags, each rebuild gets back
                    // the same PendingIntent for the prompt activity.
                    PendingIntent pendingIntent = PendingIntent.getActivity(service.context, 0, intent, 0);
                    service.notification = new Notification.Builder(service.context)
                            .setSmallIcon(R.drawable.ic_launcher_hi)
                            .setContentTitle("正在安装游戏数据包")
                            .setContentText((String) msg.obj)
                            .setContentIntent(pendingIntent).build();
                    // Reusing id 101 replaces the earlier progress notification instead of adding
                    // another.
                    service.notificationManager.notify(101, service.notification);
                }
                // After one update is handled, any other what 0 messages still queued are
                // discarded.
                removeMessages(0);
                break;
            case 1:
                service.notificationManager.cancel(101);
                break;
            case 2:
                notificationVisible = (boolean) msg.obj;
                if (!notificationVisible) {
                    service.notificationManager.cancel(101);
                    break;
                }
                break;
            case 3: {
                Intent intent = new Intent(service.context, SignatureConflictAlertActivity.class)
                        .setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP |
                                Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("alert_title", service.context.getResources().getString(R.string.gas_unknown_error));
                intent.putExtra("alert_message", service.context.getResources().getString(R.string.signature_conflict_problem_prompt_msg));
                // msg.obj must be an InstallConfig that can travel as an intent extra, since the
                // alert activity reads it under package_info.
                intent.putExtra("package_info", (InstallConfig) msg.obj);
                service.context.startActivity(intent);
                break;
            }
            case 4: {
                service.context.startActivity(new Intent(service.context, InstallFailedActivity.class)
                        .setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP |
                                Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
                break;
            }
        }
    }
}
