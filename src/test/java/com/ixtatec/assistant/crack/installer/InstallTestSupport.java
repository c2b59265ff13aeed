package com.ixtatec.assistant.crack.installer;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import com.ixtatec.assistant.crack.ui.market.local.LocalGameManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;

/** Shared set-up of the install and local-package tests: a mounted storage and the stand-in's packages. */
public final class InstallTestSupport {
    public static final String APK = "com.standin.ninjadash.apk";
    public static final String GAZIP = "com.standin.puzzletower.gazip";

    private InstallTestSupport() {
    }

    /** Mounts the storage with the given free bytes and drops the singletons of an earlier test's application. */
    public static File mountStorage(long freeBytes) throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File root = Environment.getExternalStorageDirectory();
        // Robolectric's FileObserver, unlike the device's, fails on a folder that is missing
        for (String watched : new String[]{"Download", "BaiduNetDisk", "QQBrowser/其他", "UCDownloads",
                "baidu/flyflow/downloads", "kbrowser_fast/download", "GDTDOWNLOAD/apk"}) {
            new File(root, watched).mkdirs();
        }
        ShadowStatFs.registerStats(root, (int) (freeBytes / 4096) + 1, (int) (freeBytes / 4096), (int) (freeBytes / 4096));
        for (Class<?> c : new Class<?>[]{InstallService.class, LocalGameManager.class}) {
            Field f = c.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        }
        return root;
    }

    /** Copies a package the stand-in serves to dir/as. */
    public static File copy(String name, File dir, String as) throws Exception {
        dir.mkdirs();
        File out = new File(dir, as);
        try (InputStream in = InstallTestSupport.class.getResourceAsStream("/standin/files/" + name);
             OutputStream os = new FileOutputStream(out)) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                os.write(buf, 0, n);
            }
        }
        return out;
    }

    /** Waits for the install thread to start an activity of this class, running the main looper meanwhile. */
    public static Intent awaitStarted(Class<?> activity) throws InterruptedException {
        for (int i = 0; i < 600; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next;
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(activity.getName())) {
                    return next;
                }
            }
            Thread.sleep(20);
        }
        throw new AssertionError(activity.getSimpleName() + " was not started");
    }

    public interface Check {
        boolean done() throws Exception;
    }

    public static void await(Check check) throws Exception {
        for (int i = 0; i < 600 && !check.done(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        if (!check.done()) {
            throw new AssertionError("timed out");
        }
    }
}
