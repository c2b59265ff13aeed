/*
 * Common base activity. It records the subclass's simple name as a log tag, logs the package and
 * class name at error level, and tints the status bar with the theme green color. A subclass opts
 * out of tinting by overriding isTintEnabled.
 */
package com.ixtatec.assistant.crack.ui.base;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;

import com.ixtatec.assistant.crack.R;
import com.ixtatec.assistant.crack.util.UtilLog;
import com.readystatesoftware.systembartint.SystemBarTintManager;

public abstract class BaseActivity extends AppCompatActivity {
    protected String tag = null;
    protected SystemBarTintManager tintManager;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set first so that the log calls below, and subclasses after super.onCreate, can use it.
        tag = getClass().getSimpleName();
        UtilLog.e(tag, "包名" + "---" + getClass().getPackage().getName());
        UtilLog.e(tag, "类名" + "---" + getClass().getSimpleName());
        setupTintManager();
    }

    private void setupTintManager() {
        if (isTintEnabled()) {
            // The translucent status flag only exists from KitKat on; on older releases the tint
            // manager is still created, but without that flag.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                setTranslucentStatus(true);
            }
            tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintColor(getResources().getColor(R.color.theme_green_color));
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }


    /**
     * Returns true by default; an override that returns false leaves tintManager null, so
     * subclasses must check it before use.
     */
    protected boolean isTintEnabled() {
        return true;
    }
}
