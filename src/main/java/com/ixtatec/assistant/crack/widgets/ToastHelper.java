package com.ixtatec.assistant.crack.widgets;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.ixtatec.assistant.crack.IPlayApplication;

/**
 * Short toasts on the application context, from any thread (they are shown on the main thread).
 * With replace true, the toast on screen that came from here is cancelled first.
 */
public class ToastHelper {

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static Toast current;

    public static void show(final CharSequence text, final boolean replace) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                makeToast(IPlayApplication.getApplication(), text, Toast.LENGTH_SHORT, replace).show();
            }
        });
    }

    public static void show(int resId, boolean replace) {
        show(IPlayApplication.getApplication().getText(resId), replace);
    }

    public static void showToast(String text, boolean replace) {
        show(text, replace);
    }

    public static void showToast(int resId, boolean replace) {
        show(resId, replace);
    }

    public static void showText(String text, boolean replace) {
        show(text, replace);
    }

    public static void showRes(int resId, boolean replace) {
        show(resId, replace);
    }

    /**
     * Call on the main thread; the caller shows the toast.
     */
    public static Toast makeToast(Context context, CharSequence text, int duration, boolean replace) {
        if (replace && current != null) {
            current.cancel();
        }
        current = Toast.makeText(context.getApplicationContext(), text, duration);
        return current;
    }
}
