package com.ixtatec.assistant.crack.installer;

import static com.ixtatec.assistant.crack.installer.InstallTestSupport.APK;
import static com.ixtatec.assistant.crack.installer.InstallTestSupport.GAZIP;
import static com.ixtatec.assistant.crack.installer.InstallTestSupport.await;
import static com.ixtatec.assistant.crack.installer.InstallTestSupport.awaitStarted;
import static com.ixtatec.assistant.crack.installer.InstallTestSupport.copy;
import static com.ixtatec.assistant.crack.installer.InstallTestSupport.mountStorage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.FileObserver;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import com.ixtatec.assistant.R;
import com.ixtatec.assistant.crack.provider.LocalGameFileProvider;
import com.ixtatec.assistant.crack.provider.resource.GamePackageColumns;
import com.ixtatec.assistant.crack.provider.resource.MarketPackageColumns;
import com.ixtatec.assistant.crack.request.RequestFactory;
import com.ixtatec.assistant.crack.request.RequestManager;
import com.ixtatec.assistant.crack.ui.market.download.DownloadHelper;
import com.ixtatec.assistant.crack.ui.market.download.GameFile;
import com.ixtatec.assistant.crack.ui.market.local.LocalGameManager;
import com.lantevik.download.providers.downloads.DownloadProviderClient;
import com.lantevik.download.providers.downloads.DownloadRequest;
import com.lantevik.ui.proxy.DummyInstallActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class InstallJobsTest {
    private Application app;
    private File root;
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        root = mountStorage(1L << 30);
        server = StandInServer.startForApp();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The system installer as DummyInstallActivity starts it for the intent the install thread sent. */
    private Intent systemInstaller(Intent dummy) {
        Activity proxy = Robolectric.buildActivity(DummyInstallActivity.class, dummy).setup().get();
        return shadowOf(proxy).getNextStartedActivity();
    }

    @Test
    public void finishedApkDownloadStartsTheSystemInstaller() throws Exception {
        InstallService.getInstance(app);
        File dest = new File(DownloadHelper.getDownloadFolder(), "Ninja Dash_1.apk");
        new DownloadProviderClient(app.getContentResolver(), app.getPackageName()).enqueue(
                new DownloadRequest(Uri.parse(server.baseUrl() + "/files/" + APK)).setTitle("Ninja Dash")
                        .setDestinationUri(Uri.fromFile(dest)));
        Intent dummy = awaitStarted(DummyInstallActivity.class);
        assertEquals("com.standin.ninjadash", dummy.getStringExtra("pkgName"));
        Intent installer = systemInstaller(dummy);
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals(Uri.fromFile(dest), installer.getData());
        assertEquals("application/vnd.android.package-archive", installer.getType());
    }

    @Test
    public void gazipGoesThroughTheGuideThenUnpacksItsDataWithProgressThenInstallsItsApk() throws Exception {
        File file = copy(GAZIP, DownloadHelper.getDownloadFolder(), "Puzzle Tower_1.apk");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        InstallHelper.installGameFile(host, file.getPath(), -1L, null, 5);

        AlertDialog guide = (AlertDialog) ShadowDialog.getLatestDialog();
        View startInstall = guide.findViewById(R.id.startInstall);
        assertTrue(guide.isShowing());
        startInstall.performClick();
        guide.findViewById(R.id.finalInstallBtn).performClick();

        Intent promptIntent = awaitStarted(InstallHelperPromptActivity.class);
        InstallHelperPromptActivity prompt = Robolectric.buildActivity(InstallHelperPromptActivity.class, promptIntent)
                .setup().get();
        await(() -> prompt.resultLayout.getVisibility() == View.VISIBLE);
        File data = new File(root, "Android/obb/com.standin.puzzletower/main.21.com.standin.puzzletower.obb");
        assertEquals(1160, data.length());
        assertEquals(1160, prompt.totalSize);
        assertTrue(new File(file.getPath().replace(".apk", ".gazip")).exists());

        prompt.dialog.findViewById(R.id.prompt_install).performClick();
        Intent dummy = awaitStarted(DummyInstallActivity.class);
        assertEquals("com.standin.puzzletower", dummy.getStringExtra("pkgName"));
        assertEquals(promptIntent.getStringExtra("apkPath"), dummy.getStringExtra("filePath"));
    }

    /** An installed copy of the package whose APK carries no signature. */
    private void installUnsigned(String packageName) throws Exception {
        File old = new File(app.getCacheDir(), "old.apk");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(old))) {
            zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
            zip.write(1);
        }
        install(packageName, old.getPath(), null);
    }

    private void install(String packageName, String sourceDir, Bundle metaData) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionCode = 20;
        info.versionName = "1.10";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.sourceDir = sourceDir;
        info.applicationInfo.metaData = metaData;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    @Test
    public void signatureConflictShowsTheAlertWhichOffersTheUninstall() throws Exception {
        installUnsigned("com.standin.puzzletower");
        File file = copy(GAZIP, DownloadHelper.getDownloadFolder(), "pt.gazip");
        InstallService.getInstance(app).enqueueFile(file.getPath(), -1L);

        Intent alert = awaitStarted(SignatureConflictAlertActivity.class);
        Robolectric.buildActivity(SignatureConflictAlertActivity.class, alert).setup();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.signature_conflict_problem_prompt_msg), shadowOf(dialog).getMessage());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent uninstall = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
        assertEquals("package:com.standin.puzzletower", uninstall.getDataString());
    }

    @Test
    public void signatureRuleInstallsOnlyOverTheSameSigner() throws Exception {
        File apk = copy(APK, root, "nd.apk");
        InstallService service = InstallService.getInstance(app);
        install("com.standin.ninjadash", apk.getPath(), null);
        assertEquals("com.standin.ninjadash", service.installApk(apk.getPath()).packageName);
        assertEquals(DummyInstallActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        installUnsigned("com.standin.ninjadash");
        assertNull(service.installApk(apk.getPath()));
        assertEquals(Intent.ACTION_DELETE, shadowOf(app).getNextStartedActivity().getAction());
    }

    @Test
    public void tooLittleSpaceShowsTheWarning() throws Exception {
        mountStorage(0);
        File file = copy(GAZIP, DownloadHelper.getDownloadFolder(), "pt.gazip");
        InstallService.getInstance(app).enqueueFile(file.getPath(), -1L);

        Intent warning = awaitStarted(InstallHelperWarningActivity.class);
        assertEquals(1160, warning.getLongExtra("extra_needed", 0));
        Robolectric.buildActivity(InstallHelperWarningActivity.class, warning).setup();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(new File(root, "Android/obb/com.standin.puzzletower").exists());
    }

    @Test
    public void packageDroppedInTheDownloadFolderShowsTheFoundPrompt() throws Exception {
        File folder = DownloadHelper.getDownloadFolder();
        FileObserver observer = new DownloadDirObserver(InstallService.getInstance(app), folder.getPath());
        copy(GAZIP, folder, "dropped.gazip");
        observer.onEvent(FileObserver.CLOSE_WRITE, "dropped.gazip");

        Intent found = awaitStarted(InstallHelperFoundActivity.class);
        assertEquals(new File(folder, "dropped.gazip").getPath(), found.getStringExtra("extra_file"));
        Robolectric.buildActivity(InstallHelperFoundActivity.class, found).setup();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(shadowOf(dialog).getMessage().toString().contains("dropped.gazip"));
    }

    @Test
    public void packageAddedMarksTheGameInstalledAndRemovalDropsItsRow() throws Exception {
        File apk = copy(APK, root, "nd.apk");
        LocalGameManager.getInstance().addFile(apk.getPath());
        ContentValues market = new ContentValues();
        market.put("game_id", "1011");
        market.put("apk_id", "a1011");
        market.put("pkg_name", "com.standin.ninjadash");
        market.put("source", 5);
        app.getContentResolver().insert(MarketPackageColumns.CONTENT_URI, market);
        app.getContentResolver().insert(GamePackageColumns.CONTENT_URI, market);
        Bundle meta = new Bundle();
        meta.putString("gameid", "1011");
        install("com.standin.ninjadash", apk.getPath(), meta);
        InstallService.getInstance(app);

        int synced = server.receivedOn("/api/market/installed/games").size();
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.standin.ninjadash")));
        // the installed-games sync that the install starts has saved its games
        await(() -> count(LocalGameFileProvider.CONTENT_URI, "file_path=? AND is_installed=1", apk.getPath()) == 1
                && count(MarketPackageColumns.CONTENT_URI, "pkg_name=? AND source=0", "com.standin.ninjadash") == 1
                && !server.receivedOn("/view/v1/page").isEmpty()
                && server.receivedOn("/api/market/installed/games").size() > synced
                && !RequestManager.getInstance().isRunning(RequestFactory.create()));
        assertEquals("1011", server.receivedOn("/view/v1/page").get(0).query.get("pa"));

        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.standin.ninjadash")));
        await(() -> count(GamePackageColumns.CONTENT_URI, "pkg_name=?", "com.standin.ninjadash") == 0);
    }

    private int count(Uri uri, String where, String arg) {
        try (Cursor c = app.getContentResolver().query(uri, null, where, new String[]{arg}, null)) {
            return c == null ? 0 : c.getCount();
        }
    }

    @Test
    public void gameFileParsesAnApkAndAGazip() throws Exception {
        GameFile apk = new GameFile(copy(APK, root, "nd.apk").getPath());
        apk.parse();
        assertFalse(apk.isGaZip());
        assertEquals("Ninja Dash", apk.getLabel());
        assertEquals("1.10", apk.getVersionName());
        assertEquals(20, apk.getVersionCode());

        GameFile gazip = new GameFile(copy(GAZIP, root, "pt.gazip").getPath());
        gazip.parse();
        assertTrue(gazip.isGaZip());
        assertEquals("1012", gazip.getGameId());
        assertEquals("Puzzle Tower", gazip.getLabel());
        assertEquals("com.standin.puzzletower", gazip.getPackageName());
        assertEquals(21, gazip.getVersionCode());
        assertTrue(new File(gazip.getIcon()).length() > 0);
    }

    @Test
    public void unpackTargetsFollowCfgJsonAndTheStoragePreference() {
        String cfg = "{\"datas\":[\"obb,/sdcard/Android/obb\",\"save,/data/local\",\"lib,/system/lib\",\"/sdcard/x\"]}";
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("toExtSd", "0").commit();
        HashMap<String, String> map = InstallService.parseInstallConfig(cfg).dataMap;
        assertEquals(root.getPath() + "/Android/obb", map.get("obb"));
        assertEquals(Environment.getDataDirectory().getPath() + "/local", map.get("save"));
        assertEquals(Environment.getRootDirectory().getPath() + "/lib", map.get("lib"));
        assertEquals(root.getPath() + "/x", map.get("/sdcard/x"));
    }
}
