/*
 * Updates InstallHelperPromptActivity from messages. What 0 refreshes the icon, name and progress
 * line, and what 1 shows a fixed red message and closes the activity 10 seconds later; other codes
 * are ignored. Fields are read when the message is handled, so senders must set them before
 * posting.
 */
package com.ixtatec.assistant.crack.installer;

import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.format.Formatter;

import com.ixtatec.assistant.crack.R;

class PromptStatusHandler extends Handler
{
    final InstallHelperPromptActivity activity;

    PromptStatusHandler(InstallHelperPromptActivity installhelperpromptactivity)
    {
        super();
        activity = installhelperpromptactivity;
    }

    public void handleMessage(Message message)
    {
        switch(message.what)
        {
            default:
                break;

            case 1:
                activity.statusText.setTextSize(20F);
                // -65536 is 0xFFFF0000, opaque red; OR with 0 leaves it unchanged.
                activity.statusText.setTextColor(-65536 | 0);
                activity.statusText.setText("\u6570\u636E\u5305\u5B89\u88C5\u5931\u8D25\uFF0C\u4E00\u822C\u662F\u56E0\u4E3A\u4E0B\u8F7D\u4E0D\u5B8C\u6574\u5BFC\u81F4\u3002\n\u5EFA\u8BAE\u91CD\u65B0\u4E0B\u8F7D\u6E38\u620F\u91CD\u65B0\u5B89\u88C5\u3002\n\u672C\u9875\u976210\u79D2\u540E\u5173\u95ED");
                // PromptFinishRunnable finishes the activity 10000 ms later, whatever messages
                // arrive in between.
                postDelayed(new PromptFinishRunnable(this), 10000L);
                break;

            case 0:
                // Drops any other queued what-0 messages, so a burst of progress updates collapses
                // to this one.
                removeMessages(0);
                activity.iconView.setImageDrawable(activity.iconDrawable);
                activity.nameText.setText(activity.appName);
                // The progress line is the resource template filled with the formatted current and
                // total sizes, followed by the percent in parentheses, such as "(45%)".
                activity.progressText.setText((new StringBuilder()).append(activity.getString(R.string.data_install_progress, new Object[] {
                    Formatter.formatFileSize(activity, activity.currentSize), Formatter.formatFileSize(activity, activity.totalSize)
                })).append("(").append(activity.progress).append("%)").toString());
                String s = PreferenceManager.getDefaultSharedPreferences(activity).getString("toExtSd", "0");
                // The extra status appears only when progress is above 99, the toExtSd preference
                // is "1" (default "0") and the device runs KitKat or later. It is green, since
                // -16711936 is 0xFF00FF00.
                if(activity.progress > 99 && s.equals("1") && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
                {
                    activity.statusText.setTextSize(20F);
                    activity.statusText.setTextColor(-16711936 | 0);
                    activity.statusText.setText("\u6570\u636E\u5B89\u88C5\u5305\u6B63\u5728\u8F6C\u79FB\u81F3\u5916\u7F6E\u5B58\u50A8,\u8BF7\u7A0D\u5019...");
                }
                break;
        }
    }
}
