package com.ixtatec.assistant.crack.ui.app;

import static com.ixtatec.assistant.crack.ui.market.detail.GameDetailTest.settleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.ixtatec.assistant.crack.R;
import com.ixtatec.assistant.crack.ui.market_new.GGMarketActivity;

import java.time.Duration;

import launch.RunningTasks;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

/** The self-upgrade: the main screen's version check, the dialog, the download and the install. */
@RunWith(RobolectricTestRunner.class)
public class SelfUpgradeTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.startForApp();
        RunningTasks.track(RuntimeEnvironment.getApplication());
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).mkdirs();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private GGMarketActivity launchAndCheck() throws Exception {
        GGMarketActivity market = Robolectric.buildActivity(GGMarketActivity.class).setup().get();
        settleUntil(() -> !server.receivedOn("/view/v1/get-latest_version_info").isEmpty());
        settleUntil(() -> market.getSupportLoaderManager().getLoader(1).isReset()
                || !market.getSupportLoaderManager().hasRunningLoaders());
        return market;
    }

    @Test
    public void newerVersionIsOfferedDownloadedAndInstalled() throws Exception {
        server.catalogue.root.getJSONObject("latestVersion").put("versionCode", 2);
        GGMarketActivity market = launchAndCheck();
        Intent upgrade = shadowOf(market).getNextStartedActivity();
        assertEquals(SelfUpgradeActivity.class.getName(), upgrade.getComponent().getClassName());

        SelfUpgradeActivity activity = Robolectric.buildActivity(SelfUpgradeActivity.class, upgrade).setup().get();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Bug fixes.", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        settleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(activity.apkFile.getPath(), install.getData().getPath());
        NotificationManager notifications = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification done = shadowOf(notifications).getNotification(99999);
        assertEquals("升级包下载完成, 点击安装", shadowOf(done).getContentTitle().toString());
    }

    @Test
    public void sameVersionOffersNothing() throws Exception {
        GGMarketActivity market = launchAndCheck();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertNull(shadowOf(market).getNextStartedActivity());
        assertEquals(View.GONE, market.findViewById(R.id.update_dot).getVisibility());
    }
}
