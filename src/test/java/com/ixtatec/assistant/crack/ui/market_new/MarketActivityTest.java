package com.ixtatec.assistant.crack.ui.market_new;

import static com.ixtatec.assistant.crack.ui.market.detail.GameDetailTest.settleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixtatec.assistant.crack.DownloadManagerHub;
import com.ixtatec.assistant.crack.R;
import com.ixtatec.assistant.crack.installer.InstallTestSupport;
import com.ixtatec.assistant.crack.ui.market.detail.LabelDetailsActivity;
import com.ixtatec.assistant.crack.ui.market.download.DownloadHelper;
import com.ixtatec.assistant.crack.ui.market.download.DownloadManagerActivity;
import com.ixtatec.assistant.crack.ui.market.forum.ForumActivity;
import com.ixtatec.assistant.crack.ui.market.necessary.NecessaryActivity;
import com.ixtatec.assistant.crack.ui.market.search.GameSearchActivity;
import com.ixtatec.assistant.crack.util.PreferencesUtils;
import com.ixtatec.assistant.crack.widgets.DropMonkeyView;
import com.ixtatec.assistant.plugin.entity.Action;

import java.time.Duration;

import launch.RunningTasks;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/** The main screen and the custom pages, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MarketActivityTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.startForApp();
        RunningTasks.track(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private ActivityController<GGMarketActivity> launch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        String name = app.getPackageManager().queryIntentActivities(main, 0).get(0).activityInfo.name;
        assertEquals(GGMarketActivity.class.getName(), name);
        ActivityController<GGMarketActivity> controller = Robolectric.buildActivity(GGMarketActivity.class, main).setup();
        // the splash goes once page 1 has loaded
        settleUntil(() -> controller.get().findViewById(R.id.splash_view).getVisibility() == View.GONE);
        return controller;
    }

    @Test
    public void launcherShowsTheHomePageCardsThenTheOtherTabs() throws Exception {
        GGMarketActivity activity = launch().get();

        assertNotNull(findText(activity.viewPager, "Weekend picks"));
        assertEquals(5, activity.viewPager.getAdapter().getCount());
        assertEquals("管理", activity.viewPager.getAdapter().getPageTitle(4));

        activity.viewPager.setCurrentItem(1);
        settleUntil(() -> findText(activity.viewPager, "Most downloaded") != null);
        assertEquals("2", server.receivedOn("/view/v1/page").get(1).query.get("id"));

        // the splash's countdown, whose end closes the screen, was stopped with the splash
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(40));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void newerVersionMarksTheMenuUntilTheDrawerIsOpened() throws Exception {
        server.catalogue.root.getJSONObject("latestVersion").put("versionCode", 5);
        GGMarketActivity activity = launch().get();
        settleUntil(() -> activity.splashImage.getVisibility() == View.VISIBLE);

        activity.drawerLayout.openDrawer(GravityCompat.START, false);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.drawerOpen);
        assertEquals(View.GONE, activity.splashImage.getVisibility());
        assertEquals(5, PreferencesUtils.getClickState1(activity));
    }

    @Test
    public void wantedGamesThatAreOutAreAnnouncedAndNoLongerWanted() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        PreferencesUtils.setWantState(app, "3001", PreferencesUtils.GAME_WANTED);
        PreferencesUtils.setWantState(app, "3002", PreferencesUtils.GAME_WANTED);

        launch();
        settleUntil(() -> PreferencesUtils.getAllWantedGameList(app).size() == 1);

        assertEquals("3001", PreferencesUtils.getAllWantedGameList(app).get(0));
        assertEquals(app.getString(R.string.wanted_games_released, 1), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void downloadsViewOpensTheManageTabAndMyGamesTheHomeTab() throws Exception {
        ActivityController<GGMarketActivity> controller = launch();

        DownloadHelper.openDownloadsActivity(new Intent());
        Intent downloads = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        controller.newIntent(downloads);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, controller.get().viewPager.getCurrentItem());
        assertTrue(findText(controller.get().viewPager, "下载任务(0)") != null);

        controller.newIntent(new Intent(controller.get(), GGMarketActivity.class).putExtra("extra_come_from", 6));
        assertEquals(0, controller.get().viewPager.getCurrentItem());
    }

    @Test
    public void theManageTabListsTheLocalPackagesAgainAfterTheHomeTab() throws Exception {
        InstallTestSupport.mountStorage(1L << 30);
        InstallTestSupport.copy(InstallTestSupport.APK, DownloadHelper.getDownloadFolder(), "nd.apk");
        GGMarketActivity activity = launch().get();
        activity.viewPager.setCurrentItem(4);
        settleUntil(() -> findText(activity.badgeManager.getView(), "Ninja Dash") != null);

        activity.viewPager.setCurrentItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        activity.viewPager.setCurrentItem(4);
        settleUntil(() -> findText(activity.badgeManager.getView(), "Ninja Dash") != null);
    }

    @Test
    public void withoutNetworkThePopupOffersTheSettings() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        ActivityController<GGMarketActivity> controller = launch();
        GGMarketActivity activity = controller.get();
        controller.windowFocusChanged(true);

        assertTrue(activity.popupWindow.isShowing());
        activity.popupWindow.getContentView().performClick();
        assertEquals("android.settings.WIRELESS_SETTINGS", shadowOf(activity).getNextStartedActivity().getAction());

        shadowOf(connectivity).setActiveNetworkInfo(
                org.robolectric.shadows.ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.CONNECTED,
                        ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.popupWindow.isShowing());
    }

    @Test
    public void drawerEntriesOpenTheirScreensWithTheirBar() throws Exception {
        GGMarketActivity market = launch().get();
        market.drawerLayout.openDrawer(GravityCompat.START, false);
        market.findViewById(R.id.drawer_search).performClick();
        assertEquals(GameSearchActivity.class.getName(), shadowOf(market).getNextStartedActivity().getComponent().getClassName());
        market.findViewById(R.id.drawer_forum).performClick();
        assertEquals(ForumActivity.class.getName(), shadowOf(market).getNextStartedActivity().getComponent().getClassName());
        market.findViewById(R.id.drawer_necessary).performClick();
        assertEquals(NecessaryActivity.class.getName(), shadowOf(market).getNextStartedActivity().getComponent().getClassName());
        market.findViewById(R.id.drawer_downloads).performClick();
        Intent started = shadowOf(market).getNextStartedActivity();
        assertEquals(DownloadManagerActivity.class.getName(), started.getComponent().getClassName());

        ConnectivityManager connectivity = (ConnectivityManager) market.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        DownloadManagerActivity downloads = Robolectric.buildActivity(DownloadManagerActivity.class, started).setup().get();

        assertEquals("下载管理", downloads.getSupportActionBar().getTitle());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btn_network_settings).performClick();
        assertEquals("android.settings.WIRELESS_SETTINGS", shadowOf(downloads).getNextStartedActivity().getAction());
    }

    @Test
    public void necessaryAppsPageOpensItsGamesAndDownloadsThem() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        GGMarketActivity market = launch().get();
        market.findViewById(R.id.drawer_necessary).performClick();
        NecessaryActivity necessary = Robolectric.buildActivity(NecessaryActivity.class, shadowOf(market).getNextStartedActivity()).setup().get();
        View page = necessary.findViewById(R.id.necessary_container);
        settleUntil(() -> findText(page, "River Racer") != null);
        assertEquals("9", server.receivedOn("/view/v1/page").get(server.receivedOn("/view/v1/page").size() - 1).query.get("id"));

        View card = findText(page, "River Racer");
        while (!card.isClickable()) {
            card = (View) card.getParent();
        }
        card.performClick();
        Intent detail = shadowOf(necessary).getNextStartedActivity();
        assertEquals(LabelDetailsActivity.class.getName(), detail.getComponent().getClassName());

        // the card's button: the screen's receiver gets the game, with the screen as its context as on a device
        card.findViewById(R.id.action_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (ShadowApplication.Wrapper w : shadowOf(necessary.getApplication()).getRegisteredReceivers()) {
            if (w.context == necessary.getBaseContext() && w.intentFilter.hasAction(NecessaryActivity.class.getName())) {
                w.broadcastReceiver.onReceive(necessary, shadowOf(necessary.getApplication()).getBroadcastIntents().stream()
                        .filter(i -> NecessaryActivity.class.getName().equals(i.getAction())).findFirst().get());
            }
        }
        settleUntil(() -> !server.receivedOn("/files/com.standin.riverracer.apk").isEmpty());

        server.stop();
        NecessaryActivity offline = Robolectric.buildActivity(NecessaryActivity.class).setup().get();
        settleUntil(() -> findText(offline.findViewById(R.id.necessary_container), offline.getString(R.string.loading_data_failed)) != null);
        assertEquals("网络请求出错，请稍候再试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pageActionOpensAServerPageAndBackWalksItsStack() throws Exception {
        GGMarketActivity market = launch().get();
        market.findViewById(R.id.item1).performClick();
        Intent started = shadowOf(market).getNextStartedActivity();
        assertEquals(CustomPageActivity.class.getName(), started.getComponent().getClassName());

        CustomPageActivity page = Robolectric.buildActivity(CustomPageActivity.class, started).setup().get();
        settleUntil(() -> "Ranking".equals(title(page)));
        assertNotNull(findText(page.findViewById(R.id.content_container), "Most downloaded"));

        // a page action on the open custom page goes on top of its stack
        Action action = new Action(new JSONObject().put("actionType", 3).put("actionTarget", "/view/v1/page?id=5"));
        DownloadManagerHub.pluginCallback.onClick(0, action);
        settleUntil(() -> !"Ranking".equals(title(page)));
        assertEquals(2, page.getSupportFragmentManager().getBackStackEntryCount());

        page.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("Ranking", title(page));
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }

    @Test
    public void videoActionHandsTheVideoToThePlayers() throws Exception {
        GGMarketActivity market = launch().get();
        DownloadManagerHub.pluginCallback.onClick(0, new Action(new JSONObject().put("actionType", 10).put("actionTarget", "1005")
                .put("actionData", new JSONObject().put("actionUrl", "http://localhost/files/video_1005.mp4"))));
        Intent video = shadowOf(market).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, video.getAction());
        assertEquals("http://localhost/files/video_1005.mp4", video.getDataString());
    }

    private static String title(Activity activity) {
        return ((TextView) activity.findViewById(R.id.title)).getText().toString();
    }

    static TextView findText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void theDropMonkeyShowsItsCloudAndMonkeyThenTellsItsEnd() {
        boolean[] ended = new boolean[1];
        DropMonkeyView view = new DropMonkeyView(RuntimeEnvironment.getApplication(), () -> ended[0] = true);
        view.startAnimation();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(View.VISIBLE, view.findViewById(R.id.cloud).getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.monkey).getVisibility());
        assertTrue(ended[0]);
    }
}
