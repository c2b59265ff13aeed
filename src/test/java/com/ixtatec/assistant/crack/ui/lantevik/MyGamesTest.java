package com.ixtatec.assistant.crack.ui.lantevik;

import static com.ixtatec.assistant.crack.ui.market.detail.GameDetailTest.settleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.ixtatec.assistant.crack.R;
import com.ixtatec.assistant.crack.installer.InstallTestSupport;
import com.ixtatec.assistant.crack.provider.resource.GameResourceColumns;
import com.ixtatec.assistant.crack.ui.market.detail.LabelDetailsActivity;
import com.ixtatec.assistant.crack.ui.market.download.DownloadHelper;
import com.ixtatec.assistant.crack.ui.market.download.DownloadRepository;
import com.ixtatec.assistant.crack.ui.market_new.GGMarketActivity;
import com.ixtatec.assistant.crack.widgets.ListViewEx;
import com.lantevik.service.PluginManagerServiceTest;
import com.lantevik.service.PluginRecord;
import com.lantevik.service.PluginRegistry;
import com.lantevik.service.PluginRegistryTest;
import com.lantevik.ui.proxy.DummyActivity;
import com.lantevik.ui.proxy.DummyInstallActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;


import standin.StandInServer;

/**
 * Job 12: my games from the main screen's drawer, the upgradable games, a game's resources, a resource's detail and
 * its plugin used for the game; the assist area from the drawer.
 */
@RunWith(RobolectricTestRunner.class)
public class MyGamesTest {
    private StandInServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.startForApp();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    static TextView findText(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) {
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

    /** The list's row at position, as its adapter draws it. */
    static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /** The row of the list that shows text, or null. */
    static View rowWith(ListView list, String text) {
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            View row = row(list, i);
            if (findText(row, text) != null) {
                return row;
            }
        }
        return null;
    }

    private LanteVikActivity openMyGames() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        GGMarketActivity market = Robolectric.buildActivity(GGMarketActivity.class, main).setup().get();
        market.findViewById(R.id.drawer_my_games).performClick();
        Intent intent = shadowOf(market).getNextStartedActivity();
        assertEquals(LanteVikActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(LanteVikActivity.class, intent).setup().get();
    }

    /** My games, then the resources of the game Star Miner. */
    private ActivityController<GameResourceActivity> starMinerResources() throws Exception {
        LanteVikActivity myGames = openMyGames();
        ListView list = myGamesList(myGames);
        settleUntil(() -> rowWith(list, "Star Miner") != null);
        rowWith(list, "Star Miner").findViewById(R.id.game_download_button).performClick();
        return Robolectric.buildActivity(GameResourceActivity.class, shadowOf(myGames).getNextStartedActivity()).setup();
    }

    /** The list of the group titled so, once the resources are shown. */
    private ListView group(GameResourceActivity resources, String title) throws Exception {
        ListView groups = (ListView) resources.findViewById(R.id.resource_category_list);
        settleUntil(() -> rowWith(groups, title) != null);
        return (ListView) rowWith(groups, title).findViewById(R.id.category_list);
    }

    private void onWifi() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** No finished file went to the system's package installer. */
    private void assertNoSystemInstall() {
        for (Intent started = shadowOf(app).getNextStartedActivity(); started != null; started = shadowOf(app).getNextStartedActivity()) {
            assertTrue(started.getComponent() == null || !started.getComponent().getClassName().equals(DummyInstallActivity.class.getName()));
        }
    }

    /** The detail of the first resource in the group titled so. */
    private ResourceDetailActivity firstOfGroup(GameResourceActivity resources, String title) throws Exception {
        row(group(resources, title), 0).performClick();
        return Robolectric.buildActivity(ResourceDetailActivity.class, shadowOf(resources).getNextStartedActivity()).setup().get();
    }

    private boolean enabledForStarMiner(String plugin) {
        for (Object record : PluginRegistry.getInstance().getDependentPlugins("com.standin.starminer")) {
            if (plugin.equals(((PluginRecord) record).getPlugin().packageInfo.packageName)) {
                return true;
            }
        }
        return false;
    }

    private ListView myGamesList(LanteVikActivity myGames) {
        return ((ListViewEx) myGames.findViewById(R.id.my_games_fragment_list)).getListView();
    }

    private <T extends Fragment> T page(LanteVikActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    @Test
    public void installedStandInGamesAndImportedAppsAreListed() throws Exception {
        PluginRegistryTest.installGame(app, "com.standin.starminer", 10);
        PluginRegistryTest.installGame(app, "org.example.notes", 3);
        LanteVikActivity myGames = openMyGames();
        ListView list = myGamesList(myGames);
        settleUntil(() -> rowWith(list, "Star Miner") != null);
        assertEquals(1, list.getAdapter().getCount() - list.getFooterViewsCount());

        // a game is opened through the proxy activity
        rowWith(list, "Star Miner").findViewById(R.id.open_game_button).performClick();
        Intent open = shadowOf(myGames).getNextStartedActivity();
        assertEquals(DummyActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("com.standin.starminer", open.getStringExtra("packageName"));

        // the import checklist offers the installed app that is not listed yet
        myGames.findViewById(R.id.import_local_app_layout).performClick();
        ImportLocalAppsActivity importer = Robolectric.buildActivity(ImportLocalAppsActivity.class,
                shadowOf(myGames).getNextStartedActivity()).setup().get();
        settleUntil(() -> importer.adapter != null);
        assertEquals(1, importer.adapter.getCount());
        importer.adapter.getView(0, null, importer.listView).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PluginManagerServiceTest.deliver(shadowOf(app).getNextStartedService());

        settleUntil(() -> rowWith(list, "org.example.notes") != null);
        assertNotNull(findText(rowWith(list, "org.example.notes"), "本地导入"));
        // an app not on the market has nothing to upgrade to
        assertEquals("可更新(0)", myGames.adapter.getPageTitle(1).toString());
    }

    @Test
    public void aGameTheStandInHasNewerIsUpgradableUntilIgnored() throws Exception {
        PluginRegistryTest.installGame(app, "com.standin.starminer", 5);
        LanteVikActivity myGames = openMyGames();
        settleUntil(() -> "可更新(1)".contentEquals(myGames.adapter.getPageTitle(1)));
        LanteVikFragment2 upgradable = page(myGames, LanteVikFragment2.class);
        ListView list = upgradable.gameListView.getListView();
        View row = row(list, 0);
        assertNotNull(findText(row, "com.standin.starminer"));
        assertNotNull(findText(row, "1.0"));

        // upgrade: the newer package is downloaded
        row.findViewById(R.id.btn_action).performClick();
        settleUntil(() -> DownloadRepository.getInstance(app).findByGameId("1001") != null);
        assertTrue(DownloadRepository.getInstance(app).findByGameId("1001").getDownloadId() > 0);

        // ignore: the count leaves it out
        row(list, 0).findViewById(R.id.layout_plugin_item_intorduction).performClick();
        settleUntil(() -> "可更新(0)".contentEquals(myGames.adapter.getPageTitle(1)));
    }

    @Test
    public void aGamesResourcesComeFromTheStandInAndAResourceIsVotedAndDownloaded() throws Exception {
        PluginRegistryTest.installGame(app, "com.standin.starminer", 10);
        LanteVikActivity myGames = openMyGames();
        ListView list = myGamesList(myGames);
        settleUntil(() -> rowWith(list, "Star Miner") != null);

        rowWith(list, "Star Miner").findViewById(R.id.game_download_button).performClick();
        GameResourceActivity resources = Robolectric.buildActivity(GameResourceActivity.class,
                shadowOf(myGames).getNextStartedActivity()).setup().get();
        ListView groups = (ListView) resources.findViewById(R.id.resource_category_list);
        settleUntil(() -> groups.getAdapter().getCount() == 2);
        View assists = row(groups, 0);
        View saves = row(groups, 1);
        assertNotNull(findText(assists, "专用辅助(1)"));
        assertNotNull(findText(saves, "存档(1)"));
        ListView saveList = (ListView) saves.findViewById(R.id.category_list);
        assertNotNull(findText(row(saveList, 0), "Star Miner: all levels open"));

        // the save's detail: a like is counted by the stand-in, the download starts
        row(saveList, 0).performClick();
        ResourceDetailActivity detail = Robolectric.buildActivity(ResourceDetailActivity.class,
                shadowOf(resources).getNextStartedActivity()).setup().get();
        assertEquals("12", ((TextView) detail.findViewById(R.id.like_count)).getText().toString());
        detail.findViewById(R.id.like_button).performClick();
        assertEquals("13", ((TextView) detail.findViewById(R.id.like_count)).getText().toString());
        JSONObject resource = server.catalogue.list("resources").get(0);
        settleUntil(() -> resource.optInt("likes") == 13);

        detail.findViewById(R.id.download_btn).performClick();
        settleUntil(() -> {
            Cursor c = app.getContentResolver().query(GameResourceColumns.CONTENT_URI, null, "rid = ?", new String[]{"5001"}, null);
            c.moveToFirst();
            long downloadId = c.getLong(c.getColumnIndex("download_id"));
            c.close();
            return downloadId > 0;
        });
    }

    @Test
    public void aPluginOfTheUsersOwnIsAnAssistOfItsGameAndIsUsedForIt() throws Exception {
        PluginRegistryTest.installGame(app, "com.standin.starminer", 15);
        // the plugin manager (it fits every game) lets assists be used
        File manager = new File(app.getCacheDir(), "pluginmanager.apk");
        Files.copy(getClass().getResourceAsStream("/plugin/pluginmanager.apk"), manager.toPath());
        PluginManagerServiceTest.deliver(new Intent("install_plugin", Uri.fromFile(manager)));
        PluginManagerServiceTest.deliver(new Intent("install_plugin", Uri.fromFile(new File(PluginRegistryTest.pluginFile(app)))));

        ResourceDetailActivity detail = firstOfGroup(starMinerResources().get(), "专用辅助(1)");
        assertEquals("Star Miner helper", detail.getTitle().toString());
        TextView use = (TextView) detail.findViewById(R.id.download_btn);
        assertTrue(use.isShown());
        assertEquals("使用", use.getText().toString());
        use.performClick();
        assertTrue(enabledForStarMiner(PluginRegistryTest.PLUGIN));
    }

    @Test
    public void aPluginResourceDownloadsFromItsListRowAfterAFailureAndIsInstalledForItsGame() throws Exception {
        onWifi();
        PluginRegistryTest.installGame(app, "com.standin.starminer", 10);
        ListView assists = group(starMinerResources().get(), "专用辅助(1)");
        assertNotNull(findText(row(assists, 0), "下载辅助"));

        String url = server.baseUrl();
        server.stop();
        row(assists, 0).findViewById(R.id.action_button).performClick();
        settleUntil(() -> findText(row(assists, 0), "重试") != null);

        System.setProperty("standin.port", url.substring(url.lastIndexOf(':') + 1));
        server = StandInServer.startForApp();
        System.clearProperty("standin.port");
        row(assists, 0).findViewById(R.id.action_button).performClick();
        // the row installs the finished file and uses it for the game; then it shows the pick box
        settleUntil(() -> enabledForStarMiner("com.standin.starminer.helper")
                && row(assists, 0).findViewById(R.id.check) != null);
    }

    @Test
    public void aPluginResourceDownloadedFromItsDetailIsInstalledAndOffersUse() throws Exception {
        onWifi();
        PluginRegistryTest.installGame(app, "com.standin.starminer", 10);
        ActivityController<GameResourceActivity> resources = starMinerResources();
        row(group(resources.get(), "专用辅助(1)"), 0).performClick();
        Intent open = shadowOf(resources.get()).getNextStartedActivity();
        resources.pause().stop();
        ResourceDetailActivity detail = Robolectric.buildActivity(ResourceDetailActivity.class, open).setup().get();
        detail.findViewById(R.id.download_btn).performClick();
        settleUntil(() -> !PluginRegistry.getInstance().getPluginsCompatibleWith("com.standin.starminer").isEmpty());
        assertNoSystemInstall();

        // back in the list, the row shows the installed plugin, and its detail offers to use it
        resources.start().resume();
        ListView assists = group(resources.get(), "专用辅助(1)");
        settleUntil(() -> row(assists, 0).findViewById(R.id.check) != null);
        ResourceDetailActivity again = firstOfGroup(resources.get(), "专用辅助(1)");
        assertEquals("使用", ((TextView) again.findViewById(R.id.download_btn)).getText().toString());
    }

    @Test
    public void aSaveResourceDownloadedFromItsListRowGoesToTheInstallQueue() throws Exception {
        onWifi();
        InstallTestSupport.mountStorage(1L << 30); // downloads are saved as <title>_<ms>.apk
        PluginRegistryTest.installGame(app, "com.standin.starminer", 10);
        ListView saves = group(starMinerResources().get(), "存档(1)");
        row(saves, 0).findViewById(R.id.action_button).performClick();
        // InstallService takes it for a data package: the file is renamed .gazip in its download
        settleUntil(() -> {
            String path = DownloadHelper.getDownloadLocalPath(DownloadHelper.getDownloadIdByResource("5001"));
            return path != null && path.endsWith(".gazip");
        });
        assertNoSystemInstall();
        assertNull(ShadowToast.getTextOfLatestToast());
        assertNotNull(findText(row(saves, 0), "下载"));
    }

    @Test
    public void theAssistAreaListsTheGamesWithAssistsAndOpensAGame() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        GGMarketActivity market = Robolectric.buildActivity(GGMarketActivity.class, main).setup().get();
        market.findViewById(R.id.drawer_assist_area).performClick();
        AssistAreaActivity area = Robolectric.buildActivity(AssistAreaActivity.class,
                shadowOf(market).getNextStartedActivity()).setup().get();
        assertEquals("辅助专区", area.getTitle().toString());
        ListView list = ((ListViewEx) area.findViewById(R.id.list)).getListView();
        settleUntil(() -> rowWith(list, "Star Miner") != null);
        assertNotNull(rowWith(list, "Castle Keeper"));
        assertNotNull(findText(rowWith(list, "Star Miner"), "com.standin.starminer.helper"));

        int position = 0;
        while (findText(row(list, position), "Star Miner") == null) {
            position++;
        }
        list.performItemClick(row(list, position), position, position);
        Intent detail = shadowOf(area).getNextStartedActivity();
        assertEquals(LabelDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1001", detail.getStringExtra("extra_gameid"));
    }
}
