package com.ixtatec.assistant.crack.ui.market.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.ActionMode;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.ixtatec.assistant.crack.R;
import com.ixtatec.assistant.plugin.CardsHost;
import com.ixtatec.assistant.plugin.GameDownloadInfo;
import com.lantevik.download.providers.downloads.DownloadsContract;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import standin.StandInServer;

/**
 * The download jobs from a card's button (the host's part: DownloadRepository.startDownload, as
 * GameDownloadReceiver does), through the engine and the stand-in, to the download list.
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
        // downloads are wifi-only by default
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        manager = Robolectric.buildActivity(DownloadManagerActivity.class).setup().get();
    }

    @Test
    public void cardButtonDownloadsTheGameAndTheListShowsItDone() throws Exception {
        long id = tapDownload("/view/v1/page?id=6&topic=201", "Star Miner");

        waitFor(() -> DownloadHelper.queryDownloadStatus(id) == 8);
        assertEquals(200000, new File(DownloadHelper.getDownloadLocalPath(id)).length());
        assertEquals(manager.getString(R.string.download_status_complete), text(row(0), R.id.download_item_status));
        assertEquals("Star Miner", text(row(0), R.id.download_item_title));

        // the card (after BaseActivity.onResume's sync) and the detail screen's loader see it done
        DownloadRepository.getInstance(manager).syncDownloadStatus();
        assertEquals(manager.getString(R.string.card_action_install),
                text(cardOf(show("/view/v1/page?id=6&topic=201"), "Star Miner"), R.id.action_button));
        DownloadTaskInfo detail = new com.ixtatec.assistant.crack.DownloadStatusLoader(manager, "1001").registerObserver();
        assertEquals(8, detail.getStatus());
        assertEquals(100, detail.getDownloadType());
    }

    @Test
    public void listPausesARunningDownloadAndResumesItFromItsBytes() throws Exception {
        long id = partialDownload(DownloadsContract.STATUS_RUNNING);
        View row = row(0);
        assertEquals(25, ((android.widget.ProgressBar) row.findViewById(R.id.download_item_progress)).getProgress());

        row.findViewById(R.id.download_item_action).performClick();
        waitFor(() -> DownloadHelper.queryDownloadStatus(id) == 4);
        assertEquals(manager.getString(R.string.download_status_paused), text(row(0), R.id.download_item_status));

        row(0).findViewById(R.id.download_item_action).performClick();
        waitFor(() -> DownloadHelper.queryDownloadStatus(id) == 8);
        assertEquals("bytes=50000-", server.receivedOn("/files/com.standin.starminer.apk").get(0).headers.get("range"));
        assertEquals(200000, new File(DownloadHelper.getDownloadLocalPath(id)).length());
    }

    @Test
    public void failedDownloadShowsRetryAndTheDetailButtonsRetryCompletesIt() throws Exception {
        String url = server.baseUrl();
        server.stop();
        long id = tapDownload(null, "Star Miner");
        waitFor(() -> DownloadHelper.queryDownloadStatus(id) == 16);
        assertEquals(manager.getString(R.string.download_status_failed), text(row(0), R.id.download_item_status));

        System.setProperty("standin.port", url.substring(url.lastIndexOf(':') + 1));
        try {
            server = StandInServer.startForApp();
        } finally {
            System.clearProperty("standin.port");
        }
        DownloadTaskInfo info = new DownloadTaskInfo();
        info.setDownloadId(id);
        DownloadDispatcher.dispatchAction(manager, "1001", "com.standin.starminer", info, 3);
        waitFor(() -> DownloadHelper.queryDownloadStatus(id) == 8);
    }

    @Test
    public void rowMenuDeletesTheDownloadAndItsFile() throws Exception {
        long id = partialDownload(DownloadsContract.STATUS_PAUSED_BY_APP);
        File file = new File(manager.getFilesDir(), "partial.apk");

        row(0).findViewById(R.id.download_item_menu).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.menu_download_delete));
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        waitFor(() -> DownloadListFragment.adapter.getCount() == 0);
        assertEquals(0, partialFiles());
        assertEquals(0, DownloadHelper.queryDownloadStatus(id));
    }

    @Test
    public void selectAllThenDeleteRemovesEveryDownload() throws Exception {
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
        waitFor(() -> DownloadListFragment.adapter.getCount() == 0);
        assertEquals(0, partialFiles());
    }

    @Test
    public void gameWithSeveralLinksOffersThePicker() throws Exception {
        tapDownload("/view/v1/page?id=6&topic=203", "Puzzle Tower");
        AlertDialog picker = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ListView links = (ListView) shadowOf(picker).getView();
        assertEquals(3, links.getCount()); // the header, the web page and the file

        shadowOf(links).performItemClick(1);
        Intent browser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(Uri.parse(server.baseUrl() + "/files/com.standin.puzzletower.apk"), browser.getData());
        assertTrue(DownloadDispatcher.pendingDownloads.isEmpty());
    }

    @Test
    public void unsupportedGameAsksBeforeDownloading() throws Exception {
        tapDownload("/view/v1/page?id=6&topic=202", "Ninja Dash");
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(manager.getString(R.string.download_game_mayberun), shadowOf(dialog).getMessage().toString());
        assertNull(DownloadRepository.getInstance(manager).findByGameId("1011"));

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        long id = DownloadRepository.getInstance(manager).findByGameId("1011").getDownloadId();
        waitFor(() -> DownloadHelper.queryDownloadStatus(id) == 8);
    }

    /** Taps the download button of the game's card on the page (null: the last page shown) as the host answers it; returns the new download's id. */
    private long tapDownload(String pageUrl, String game) throws Exception {
        cardOf(show(pageUrl == null ? "/view/v1/page?id=6&topic=201" : pageUrl), game).findViewById(R.id.action_button).performClick();
        JSONObject payload = (JSONObject) last(1).payload;
        DownloadRepository.getInstance(manager).startDownload(new GameDownloadInfo(payload));
        idle();
        GameDownloadInfo saved = DownloadRepository.getInstance(manager).findByGameId(payload.getString("gameId"));
        return saved == null ? -1 : saved.getDownloadId();
    }

    /** A download of Star Miner that has saved its first quarter, with the given raw status. */
    private long partialDownload(int status) throws Exception {
        File file = File.createTempFile("partial", ".apk", manager.getFilesDir());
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
        return manager.getFilesDir().listFiles((dir, name) -> name.startsWith("partial")).length;
    }

    private static View cardOf(View page, String game) {
        View card = withText(page, game);
        while (!"card".contentEquals(String.valueOf(card.getContentDescription()))) {
            card = (View) card.getParent();
        }
        return card;
    }

    private View row(int position) throws Exception {
        waitFor(() -> DownloadListFragment.adapter != null && DownloadListFragment.adapter.getCount() > position);
        ListView list = DownloadListFragment.adapter.fragment.listContainer.getListView();
        return DownloadListFragment.adapter.getView(position, null, list);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Runs the main looper until the condition holds (the engine and the loaders work on other threads). */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }
}
