package com.ixtatec.assistant.crack;

import android.os.Handler;
import android.os.HandlerThread;

import com.ixtatec.assistant.crack.ui.market.local.LocalGameManager;

import java.lang.reflect.Field;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The tests' application (robolectric.properties): the app, ended at a test's end as a phone ends it. Robolectric
 * calls onTerminate, which a phone never calls; the app's releases the market pages' shared state, which a frame left
 * from the test then found empty at the next test's start. Instead, the local scan that the start queued finishes
 * first: Robolectric tears the test's environment down after onTerminate, a scan that ended later broadcast into no
 * environment, and that crash in the scan's thread went to the crash reporters, which end the JVM.
 */
public class TestApplication extends IPlayApplication {

    @Override
    public void onTerminate() {
        try {
            Field instance = LocalGameManager.class.getDeclaredField("instance");
            instance.setAccessible(true);
            Object manager = instance.get(null);
            if (manager != null) {
                Field thread = LocalGameManager.class.getDeclaredField("scanThread");
                thread.setAccessible(true);
                CountDownLatch done = new CountDownLatch(1);
                new Handler(((HandlerThread) thread.get(manager)).getLooper()).post(done::countDown);
                done.await(20, TimeUnit.SECONDS);
            }
        } catch (ReflectiveOperationException | InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }
}
