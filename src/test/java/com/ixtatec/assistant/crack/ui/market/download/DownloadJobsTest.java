package com.ixtatec.assistant.crack.ui.market.download;

import static com.ixtatec.assistant.crack.ui.market.detail.GameDetailTest.settleUntil;
import static com.ixtatec.assistant.crack.installer.InstallTestSupport.awaitStarted;
import static com.ixtatec.assistant.crack.installer.InstallTestSupport.mountStorage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.view.ViewPager;
import android.view.ActionMode;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixtatec.assistant.crack.AppInfoMessage;
import com.ixtatec.assistant.crack.R;
import com.ixtatec.assistant.crack.provider.resource.GamePackageItem;
import com.ixtatec.assistant.crack.provider.resource.ResourceStore;
import com.ixtatec.assistant.crack.ui.browser.WebDownloadActivity;
import com.ixtatec.assistant.crack.ui.market_new.CustomPageActivity;
import com.ixtatec.assistant.crack.ui.market_new.GGMarketActivity;
import com.ixtatec.assistant.crack.util.PreferencesUtils;
import com.ixtatec.assistant.plugin.CardsHost;
import com.ixtatec.assistant.plugin.GameDownloadInfo;
import com.lantevik.download.providers.downloads.DownloadsContract;
import com.lantevik.ui.proxy.DummyInstallActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Collections;

import launch.RunningTasks;
import standin.StandInServer;

/**
 * The download jobs: a card's download button (on the main screen, or on a page shown as
 * MarketPageFragment does with the host's GameDownloadReceiver part done here), through the
 * engine and the stand-in, to the cards, the download list and the installer.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadJobsTest extends CardsHost {
    private DownloadManagerActivity manager;

    @Before
    public void setUpDownloads() throws Exception {
        for (String[] field : new String[][]{{"DownloadRepository", "instance"}, {"DownloadHelper", "sharedDownloadManager"},
                {"DownloadListFragment", "adapter"}}) {
            Field f = Class.forName(getClass().getPackage().getName() + "." + field[0]).getDeclaredField(field[1]);
            f.setAccessible(true);
            f.set(null, null);
        }
        DownloadDispatcher.pendingDownloads.clear();
        // screens of an earlier test's application
        GGMarketActivity.instance = null;
        CustomPageActivity.instance = null;
        // downloads are wifi-only by default
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    @Test
    public void mainScreenCardDownloadsTheGameAndTheCardAndManageTabShowItDone() throws Exception {
        ActivityController<GGMarketActivity> controller = ranking("Star Miner");
        GGMarketActivity main = controller.get();
        ViewPager tabs = (ViewPager) main.findViewById(R.id.market_pager);
        long id = downloadStarMinerFromItsCard(main, tabs);
        assertEquals(200000, new File(DownloadHelper.getDownloadLocalPath(id)).length());
        // back on the screen, the card offers the install
        controller.pause().resume();
        settleUntil(() -> main.getString(R.string.card_action_install).equals(text(cardOf(tabs, "Star Miner"), R.id.action_button)));
        // the detail screen's loader
        DownloadTaskInfo detail = new com.ixtatec.assistant.crack.DownloadStatusLoader(main, "1001").registerObserver();
        assertEquals(8, detail.getStatus());
        assertEquals(100, detail.getDownloadType());
        // the manage tab's list
        tabs.setCurrentItem(4);
        assertEquals("Star Miner", text(row(0), R.id.download_item_title));
        assertEquals(main.getString(R.string.download_status_complete), text(row(0), R.id.download_item_status));
    }

    @Test
    public void deletedDownloadsCardOffersTheDownloadAgain() throws Exception {
        ActivityController<GGMarketActivity> controller = ranking("Star Miner");
        GGMarketActivity main = controller.get();
        ViewPager tabs = (ViewPager) main.findViewById(R.id.market_pager);
        downloadStarMinerFromItsCard(main, tabs);

        manager();
        deleteFirstRow();
        settleUntil(() -> DownloadListFragment.adapter.getCount() == 0);
        assertEquals(0, PreferencesUtils.getUninstalledCnt()); // the manage tab's count of local packages
        controller.pause().resume();
        settleUntil(() -> main.getString(R.string.card_action_download).equals(text(cardOf(tabs, "Star Miner"), R.id.action_button)));

        cardOf(tabs, "Star Miner").findViewById(R.id.action_button).performClick();
        deliverToActivity(main);
        settleUntil(() -> server.receivedOn("/files/com.standin.starminer.apk").size() == 2); // downloaded anew
    }

    @Test
    public void listPausesARunningDownloadAndResumesItFromItsBytes() throws Exception {
        manager();
        long id = partialDownload(DownloadsContract.STATUS_RUNNING);
        View row = row(0);
        assertEquals(25, ((ProgressBar) row.findViewById(R.id.download_item_progress)).getProgress());

        row.findViewById(R.id.download_item_action).performClick();
        settleUntil(() -> DownloadHelper.queryDownloadStatus(id) == 4);
        assertEquals(manager.getString(R.string.download_status_paused), text(row(0), R.id.download_item_status));

        row(0).findViewById(R.id.download_item_action).performClick();
        settleUntil(() -> DownloadHelper.queryDownloadStatus(id) == 8);
        assertEquals("bytes=50000-", server.receivedOn("/files/com.standin.starminer.apk").get(0).headers.get("range"));
        assertEquals(200000, new File(DownloadHelper.getDownloadLocalPath(id)).length());
    }

    @Test
    public void failedDownloadShowsRetryAndTheDetailButtonsRetryCompletesIt() throws Exception {
        long id = failedDownloadInManager();
        assertEquals(manager.getString(R.string.download_status_failed), text(row(0), R.id.download_item_status));
        // each screen resume and download change syncs again; the failure is reported once
        DownloadRepository.getInstance(manager).syncDownloadStatus();
        DownloadRepository.getInstance(manager).syncDownloadStatus();

        DownloadTaskInfo info = new DownloadTaskInfo();
        info.setDownloadId(id);
        DownloadDispatcher.dispatchAction(manager, "1001", "com.standin.starminer", info, 3);
        settleUntil(() -> DownloadHelper.queryDownloadStatus(id) == 8);
        settleUntil(() -> events("104") == 1);
        // a report sent while the stand-in was down may still reach it after its restart
        assertTrue(events("102") <= 1);
    }

    @Test
    public void cardOfAFailedDownloadOffersRetryWhichCompletesIt() throws Exception {
        ActivityController<GGMarketActivity> controller = ranking("Star Miner");
        GGMarketActivity main = controller.get();
        ViewPager tabs = (ViewPager) main.findViewById(R.id.market_pager);
        String url = server.baseUrl();
        server.stop();
        cardOf(tabs, "Star Miner").findViewById(R.id.action_button).performClick();
        deliverToActivity(main);
        settleUntil(() -> DownloadRepository.getInstance(main).findByGameId("1001") != null);
        long id = DownloadRepository.getInstance(main).findByGameId("1001").getDownloadId();
        settleUntil(() -> DownloadHelper.queryDownloadStatus(id) == 16);
        controller.pause().resume();
        settleUntil(() -> main.getString(R.string.card_action_retry).equals(text(cardOf(tabs, "Star Miner"), R.id.action_button)));

        restartServer(url);
        cardOf(tabs, "Star Miner").findViewById(R.id.action_button).performClick();
        deliverToActivity(main);
        settleUntil(() -> DownloadHelper.queryDownloadStatus(id) == 8);
    }

    @Test
    public void rowMenuDeletesTheDownloadAndItsFile() throws Exception {
        manager();
        long id = partialDownload(DownloadsContract.STATUS_PAUSED_BY_APP);

        deleteFirstRow();

        settleUntil(() -> DownloadListFragment.adapter.getCount() == 0);
        assertEquals(0, partialFiles());
        assertEquals(0, DownloadHelper.queryDownloadStatus(id));
    }

    @Test
    public void selectAllThenDeleteRemovesEveryDownload() throws Exception {
        manager();
        partialDownload(DownloadsContract.STATUS_PAUSED_BY_APP);
        partialDownload(DownloadsContract.STATUS_PAUSED_BY_APP);
        row(1);
        DownloadListFragment fragment = DownloadListFragment.adapter.fragment;
        fragment.listContainer.getListView().setItemChecked(0, true); // a long press does this
        Field field = DownloadListFragment.class.getDeclaredField("actionMode");
        field.setAccessible(true);
        ActionMode mode = (ActionMode) field.get(fragment);
        fragment.onActionItemClicked(mode, mode.getMenu().findItem(R.id.menu_download_select_all));
        assertEquals(2, fragment.listContainer.getListView().getCheckedItemCount());

        fragment.onActionItemClicked(mode, mode.getMenu().findItem(R.id.menu_download_delete));
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settleUntil(() -> DownloadListFragment.adapter.getCount() == 0);
        assertEquals(0, partialFiles());
    }

    @Test
    public void puzzleTowersLinksOpenTheWebDownloadScreenWhoseFileDownloadsAsTheGame() throws Exception {
        ActivityController<GGMarketActivity> controller = ranking("Puzzle Tower");
        GGMarketActivity main = controller.get();
        ViewPager tabs = (ViewPager) main.findViewById(R.id.market_pager);
        String file = server.baseUrl() + "/files/com.standin.puzzletower.gazip";
        cardOf(tabs, "Puzzle Tower").findViewById(R.id.action_button).performClick();
        deliverToActivity(main);
        // the picker's rows: the header, the web page, the file and the net-disk link
        assertEquals(file, shadowOf(pickLink(2)).getLastLoadedUrl());
        cardOf(tabs, "Puzzle Tower").findViewById(R.id.action_button).performClick();
        deliverToActivity(main);
        WebView page = pickLink(1);
        assertEquals(server.baseUrl() + "/download-page?game=1012", shadowOf(page).getLastLoadedUrl());

        shadowOf(page).getDownloadListener().onDownloadStart(file, null, null, null, 0); // the page leads to its file
        manager();
        assertEquals("Puzzle Tower", text(row(0), R.id.download_item_title));
        settleUntil(() -> manager.getString(R.string.download_status_complete).equals(text(row(0), R.id.download_item_status)));
        controller.pause().resume();
        settleUntil(() -> main.getString(R.string.card_action_install).equals(text(cardOf(tabs, "Puzzle Tower"), R.id.action_button)));
    }

    @Test
    public void failedDownloadsRowRetriesThroughThePickerAndEndsDoneInTheList() throws Exception {
        failedDownloadInManager();
        row(0).findViewById(R.id.download_item_action).performClick();
        WebView file = pickLink(1); // its one link, the file
        shadowOf(file).getDownloadListener().onDownloadStart(shadowOf(file).getLastLoadedUrl(), null, null, null, 0);
        settleUntil(() -> manager.getString(R.string.download_status_complete).equals(text(row(0), R.id.download_item_status)));
        assertEquals(1, DownloadListFragment.adapter.getCount());
    }

    @Test
    public void unsupportedGameAsksFirstAndItsDownloadGoesToTheInstaller() throws Exception {
        mountStorage(1L << 30); // and an installer of this test's application
        tapDownload("/view/v1/page?id=6&topic=202", "Ninja Dash");
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.download_game_mayberun), shadowOf(dialog).getMessage().toString());
        assertNull(DownloadRepository.getInstance(activity).findByGameId("1011"));

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        long id = DownloadRepository.getInstance(activity).findByGameId("1011").getDownloadId();
        settleUntil(() -> DownloadHelper.queryDownloadStatus(id) == 8);
        // the completion broadcast hands the file to the installer, whose proxy starts the system installer
        assertEquals(DownloadHelper.getDownloadLocalPath(id), awaitStarted(DummyInstallActivity.class).getStringExtra("filePath"));
    }

    @Test
    public void upgradableGameDownloadsThroughDownloadPrepareBoundToItsPackage() throws Exception {
        // a market package as the update check stores it
        AppInfoMessage detail = new AppInfoMessage().setPackageName("1011").setAppVersion("apk-1011")
                .setDeviceId("com.standin.ninjadash").setName("Ninja Dash").setCode(1)
                .setChannel(server.baseUrl() + "/files/com.standin.ninjadash.apk").setSign(server.baseUrl() + "/files/icon_1011.png");
        ResourceStore.bulkInsertPackages(activity, Collections.singletonList(new GamePackageItem(detail)));
        boolean[] started = new boolean[1];

        DownloadPrepare.startDownload(activity, "1011", 0, "", success -> started[0] = success);
        assertTrue(started[0]);
        long id = DownloadRepository.getInstance(activity).findByGameId("1011").getDownloadId();
        assertEquals("1011", DownloadHelper.getGameIdByDownloadId(id));
        settleUntil(() -> DownloadHelper.queryDownloadStatus(id) == 8);

        // a later package of the game, at another link: its record follows the new download
        detail.setChannel(server.baseUrl() + "/files/com.standin.ninjadash.apk?v=2");
        ResourceStore.bulkInsertPackages(activity, Collections.singletonList(new GamePackageItem(detail)));
        DownloadPrepare.startDownload(activity, "1011", 0, "", success -> started[0] = success);
        assertTrue(started[0]);
        assertNotEquals(id, DownloadRepository.getInstance(activity).findByGameId("1011").getDownloadId());
    }

    /** Taps the download button of the game's card on the page, and does what GameDownloadReceiver does with it; returns the new download's id. */
    private long tapDownload(String pageUrl, String game) throws Exception {
        cardOf(show(pageUrl), game).findViewById(R.id.action_button).performClick();
        JSONObject payload = (JSONObject) last(1).payload;
        DownloadRepository.getInstance(activity).startDownload(new GameDownloadInfo(payload));
        idle();
        GameDownloadInfo saved = DownloadRepository.getInstance(activity).findByGameId(payload.getString("gameId"));
        return saved == null ? -1 : saved.getDownloadId();
    }

    /**
     * The host's broadcast of the tapped game (action: the activity's class) reaches
     * GameDownloadReceiver with the registering activity as its context, as on a device
     * (Robolectric hands receivers the activity's base context).
     */
    private void deliverToActivity(Activity host) {
        idle();
        Intent sent = null;
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            if (host.getClass().getName().equals(intent.getAction())) {
                sent = intent;
            }
        }
        for (ShadowApplication.Wrapper w : shadowOf(app).getRegisteredReceivers()) {
            if (w.broadcastReceiver.getClass().getSimpleName().equals("GameDownloadReceiver")) {
                w.broadcastReceiver.onReceive(host, sent);
            }
        }
    }

    /** The main screen on its ranking tab, showing the game's card. */
    private ActivityController<GGMarketActivity> ranking(String game) throws Exception {
        RunningTasks.track(app);
        ActivityController<GGMarketActivity> controller = Robolectric.buildActivity(GGMarketActivity.class).setup();
        ViewPager tabs = (ViewPager) controller.get().findViewById(R.id.market_pager);
        settleUntil(() -> controller.get().findViewById(R.id.splash_view).getVisibility() == View.GONE);
        tabs.setCurrentItem(1); // the ranking
        settleUntil(() -> cardOf(tabs, game) != null);
        return controller;
    }

    /** Taps Star Miner's card on the main screen and waits until its download is done; its id. */
    private long downloadStarMinerFromItsCard(GGMarketActivity main, ViewPager tabs) throws Exception {
        cardOf(tabs, "Star Miner").findViewById(R.id.action_button).performClick();
        deliverToActivity(main);
        settleUntil(() -> DownloadRepository.getInstance(main).findByGameId("1001") != null);
        long id = DownloadRepository.getInstance(main).findByGameId("1001").getDownloadId();
        settleUntil(() -> DownloadHelper.queryDownloadStatus(id) == 8);
        return id;
    }

    /** Picks the row of the link picker shown, and returns the page of the web download screen it opens. */
    private WebView pickLink(int row) throws Exception {
        shadowOf((ListView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).performItemClick(row);
        Intent screen = shadowOf(app).getNextStartedActivity();
        assertEquals(WebDownloadActivity.class.getName(), screen.getComponent().getClassName());
        return (WebView) Robolectric.buildActivity(WebDownloadActivity.class, screen).setup().get().findViewById(R.id.browser_web_view);
    }

    /** The first row's menu: 删除, then 确定. */
    private void deleteFirstRow() throws Exception {
        row(0).findViewById(R.id.download_item_menu).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.menu_download_delete));
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** The stand-in back at the address it had. */
    /** The download manager with Star Miner's download, failed while the stand-in was down; the stand-in is back. */
    private int events(String code) {
        int count = 0;
        for (StandInServer.Request sent : server.receivedOn("/view/v1/page")) {
            count += code.equals(sent.query.get("id")) ? 1 : 0;
        }
        return count;
    }

    private long failedDownloadInManager() throws Exception {
        manager();
        String url = server.baseUrl();
        server.stop();
        long id = tapDownload("/view/v1/page?id=6&topic=201", "Star Miner");
        settleUntil(() -> DownloadHelper.queryDownloadStatus(id) == 16);
        restartServer(url);
        return id;
    }

    private void restartServer(String url) throws Exception {
        System.setProperty("standin.port", url.substring(url.lastIndexOf(':') + 1));
        try {
            server = StandInServer.startForApp();
        } finally {
            System.clearProperty("standin.port");
        }
    }

    private void manager() {
        manager = Robolectric.buildActivity(DownloadManagerActivity.class).setup().get();
    }

    /** A download of Star Miner that has saved its first quarter, with the given raw status. */
    private long partialDownload(int status) throws Exception {
        File file = File.createTempFile("partial", ".apk", app.getFilesDir());
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[50000]);
        }
        ContentValues row = new ContentValues();
        row.put("uri", server.baseUrl() + "/files/com.standin.starminer.apk");
        row.put("_data", file.getPath());
        row.put("title", "Star Miner");
        row.put("mimetype", "application/vnd.android.package-archive");
        row.put("status", status);
        row.put("current_bytes", 50000);
        row.put("total_bytes", 200000);
        row.put("notificationpackage", app.getPackageName());
        return Long.parseLong(app.getContentResolver().insert(DownloadsContract.CONTENT_URI, row).getLastPathSegment());
    }

    private int partialFiles() {
        return app.getFilesDir().listFiles((dir, name) -> name.startsWith("partial")).length;
    }

    /** The card (content description "card") with a download button that shows the game. */
    private static View cardOf(View root, String game) {
        if ("card".contentEquals(String.valueOf(root.getContentDescription())) && root.findViewById(R.id.action_button) != null
                && texts(root).contains(game)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View card = cardOf(((ViewGroup) root).getChildAt(i), game);
                if (card != null) {
                    return card;
                }
            }
        }
        return null;
    }

    private View row(int position) throws Exception {
        settleUntil(() -> DownloadListFragment.adapter != null && DownloadListFragment.adapter.getCount() > position);
        ListView list = DownloadListFragment.adapter.fragment.listContainer.getListView();
        return DownloadListFragment.adapter.getView(position, null, list);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
