package com.ixtatec.assistant.crack.ui.market.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixtatec.assistant.crack.DownloadManagerHub;
import com.ixtatec.assistant.crack.R;
import com.ixtatec.assistant.crack.ui.app.ComplaintActivity;
import com.ixtatec.assistant.crack.ui.market.gallery.GalleryActivity;
import com.ixtatec.assistant.crack.ui.market.gallery.PositionData;
import com.ixtatec.assistant.crack.ui.market_new.GGMarketActivity;
import com.ixtatec.assistant.plugin.entity.Action;

import org.json.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import launch.RunningTasks;
import standin.StandInServer;

/** The game detail: opened from a game card of the main screen, its tabs, screenshots, labels, share and report. */
@RunWith(RobolectricTestRunner.class)
public class GameDetailTest {
    private StandInServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.startForApp();
        app = RuntimeEnvironment.getApplication();
        RunningTasks.track(app);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void gameCardOfTheMainScreenOpensItsDetailWithBothTabs() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        GGMarketActivity market = Robolectric.buildActivity(GGMarketActivity.class, main).setup().get();
        settleUntil(() -> market.findViewById(R.id.splash_view).getVisibility() == View.GONE);
        // what a game card's tap hands to the host (the cards' own tests cover the tap)
        DownloadManagerHub.pluginCallback.onClick(0, new Action(new JSONObject().put("actionType", 1).put("actionTarget", "1003")));

        LabelDetailsActivity detail = start(shadowOf(market).getNextStartedActivity(), LabelDetailsActivity.class);
        assertEquals("Castle Keeper", text(detail, R.id.txt_game_name));
        assertEquals("Nova Works", text(detail, R.id.txt_developer));
        assertEquals("robolectric: runs", text(detail, R.id.compatibility_summary));
        assertNotNull(find(detail.findViewById(R.id.color_label), "玩家上传"));
        assertNotNull(find(detail.findViewById(R.id.developer_list), "Star Miner"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_download).getVisibility());

        ViewPager pager = (ViewPager) detail.findViewById(R.id.pager);
        assertEquals(2, pager.getAdapter().getCount());
        pager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(detail.fragments.get(1) instanceof CommentFragment);
        assertNotNull(detail.findViewById(R.id.browser_web_view));
    }

    @Test
    public void screenshotOpensTheGalleryAndALabelTheFilter() throws Exception {
        LabelDetailsActivity detail = open("1001");
        RecyclerView shots = (RecyclerView) detail.findViewById(R.id.screenshot_recyclerview);
        assertEquals(3, shots.getAdapter().getItemCount());
        shots.getChildAt(1).findViewById(R.id.screenshot_image).performClick();
        Intent gallery = shadowOf(detail).getNextStartedActivity();
        assertEquals(GalleryActivity.class.getName(), gallery.getComponent().getClassName());
        assertEquals(1, gallery.getIntExtra("extra_position", -1));
        ArrayList<PositionData> images = gallery.getParcelableArrayListExtra("extra_images_list");
        assertEquals(server.baseUrl() + "/files/shot_1001_2.png", images.get(1).getImageUrl());

        find(detail.findViewById(R.id.color_label), "免谷歌市场").performClick();
        Intent filter = shadowOf(detail).getNextStartedActivity();
        assertEquals(GameFilterActivity.class.getName(), filter.getComponent().getClassName());
        assertEquals("5", filter.getStringExtra("extra_color_label"));
    }

    @Test
    public void shareOffersTheChooserWithTheLinkAndReportTheForm() throws Exception {
        LabelDetailsActivity detail = open("1001");
        detail.onOptionsItemSelected(new RoboMenuItem(R.id.menu_share));
        android.app.AlertDialog dialog = (android.app.AlertDialog) org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        android.widget.GridView grid = (android.widget.GridView) find(dialog.getWindow().getDecorView(), android.widget.GridView.class);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("您未安装微信，请选择其他方式分享", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        grid.performItemClick(grid.getChildAt(3), 3, 0);
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("http://m.game-share.example/game/detail/1001.html"));

        detail.onOptionsItemSelected(new RoboMenuItem(R.id.menu_report));
        Intent report = shadowOf(detail).getNextStartedActivity();
        assertEquals(ComplaintActivity.class.getName(), report.getComponent().getClassName());
        assertEquals("1001", report.getStringExtra("extra_game_id"));
    }

    /** The detail screen of a game, loaded. */
    LabelDetailsActivity open(String gameId) throws Exception {
        Intent intent = new Intent(app, LabelDetailsActivity.class).putExtra("extra_gameid", gameId);
        return start(intent, LabelDetailsActivity.class);
    }

    private static <T extends Activity> T start(Intent intent, Class<T> type) throws Exception {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settleUntil(() -> activity.findViewById(R.id.txt_game_name) != null && ((TextView) activity.findViewById(R.id.txt_game_name)).length() > 0);
        return activity;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static View find(View v, Object what) {
        if (what instanceof Class ? ((Class<?>) what).isInstance(v)
                : v instanceof TextView && ((String) what).contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), what);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Runs the main looper, with its clock, until the app's background work has come back. */
    public static void settleUntil(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
        } while (!done.call());
    }
}
