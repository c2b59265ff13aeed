package com.ixtatec.assistant.crack.ui.market.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import com.ixtatec.assistant.crack.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import standin.StandInServer;

/** The detail screens' download button starts the download; the download's state comes back to the button. */
@RunWith(RobolectricTestRunner.class)
public class DetailDownloadTest {
    private StandInServer server;
    private Context app;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.startForApp();
        app = RuntimeEnvironment.getApplication();
        // downloads wait for Wi-Fi by default
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void detailButtonDownloadsTheGameUntilItOffersTheInstall() throws Exception {
        LabelDetailsActivity detail = open(LabelDetailsActivity.class, "1002");
        View button = detail.findViewById(R.id.btn_download);
        assertEquals(0, button.getTag());
        button.performClick();
        GameDetailTest.settleUntil(() -> Integer.valueOf(4).equals(button.getTag()));
        assertTrue(server.receivedOn("/files/com.standin.riverracer.apk").size() > 0);
        assertEquals(detail.getString(R.string.game_install), GameDetailTest.text(detail, R.id.txt_download));
    }

    @Test
    public void notificationDetailDownloadsThroughTheDispatcher() throws Exception {
        LabelDetailsForNotificationActivity detail = open(LabelDetailsForNotificationActivity.class, "1003");
        assertEquals("Castle Keeper", GameDetailTest.text(detail, R.id.name));
        View button = detail.findViewById(R.id.download_btn_root);
        button.performClick();
        GameDetailTest.settleUntil(() -> Integer.valueOf(4).equals(button.getTag()));
        assertTrue(server.receivedOn("/files/com.standin.castlekeeper.apk").size() > 0);
    }

    private <T extends Activity> T open(Class<T> type, String gameId) throws Exception {
        Intent intent = new Intent(app, type).putExtra("extra_gameid", gameId);
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        GameDetailTest.settleUntil(() -> activity.findViewById(type == LabelDetailsActivity.class ? R.id.btn_download : R.id.download_btn_root).getTag() != null);
        return activity;
    }
}
