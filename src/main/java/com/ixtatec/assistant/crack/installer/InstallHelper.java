/*
 * Entry points for installing a downloaded game. A file is parsed as a GameFile and then either
 * queued directly through InstallService or, for a gazip data pack, shown in a guide dialog. In
 * that dialog, the install button swaps to a confirm panel whose final button queues the file.
 * installApkFile handles bare APKs: it compares signatures with any installed copy and then starts
 * DummyInstallActivity. Along these paths, TalkingData events are sent, the game's name, id and
 * package are saved as JSON in preferences, and the direct and APK paths mark the download's
 * install_state as 1.
 */
package com.ixtatec.assistant.crack.installer;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.StatFs;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lantevik.download.providers.downloads.DownloadExtras;
import com.lantevik.ui.proxy.DummyInstallActivity;
import com.ixtatec.assistant.crack.IPlayApplication;
import com.ixtatec.assistant.crack.R;
import com.ixtatec.assistant.crack.entity.GuideImageEntry;
import com.ixtatec.assistant.crack.ui.market.detail.GameFilterActivity;
import com.ixtatec.assistant.crack.ui.market.download.DownloadHelper;
import com.ixtatec.assistant.crack.ui.market.download.GameFile;
import com.ixtatec.assistant.crack.ui.market.download.GameFileParseFailedExpection;
import com.ixtatec.assistant.crack.ui.market.local.LocalGameManager;
import com.ixtatec.assistant.crack.ui.market.search.GameSearchResultActivity;
import com.ixtatec.assistant.crack.ui.market_new.CustomPageActivity;
import com.ixtatec.assistant.crack.ui.market_new.GGMarketActivity;
import com.ixtatec.assistant.crack.util.MessageDigestUtil;
import com.ixtatec.assistant.crack.util.PreferencesUtils;
import com.ixtatec.assistant.crack.util.TalkingDataUtils;
import com.ixtatec.assistant.crack.widgets.ToastHelper;
import com.tendcloud.tenddata.TCAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class InstallHelper {

    /**
     * Parses filePath and dispatches it. If parsing fails and the path ends in .apk, it retries
     * with ".apk" replaced by ".gazip". The method always returns true, even when both parses
     * fail; only a failed retry shows a toast.
     */
    public static boolean installGameFile(Context context, String filePath, long downloadId,
                                          String gameId, int eventType) {
        GameFile gameFile = new GameFile(filePath);
        try {
            gameFile.parse();
            // A non-empty gameId overrides the parsed id and is written back through
            // LocalGameManager, so the local file record carries it.
            if (TextUtils.isEmpty(gameId) == false) {
                gameFile.setGameId(gameId);
                LocalGameManager.getInstance().updateFile(gameFile);
            }
            dispatchInstall(context, gameFile, downloadId, eventType);

        } catch (GameFileParseFailedExpection e) {
            e.printStackTrace();
            // GameFile is used as a File here, and only paths ending in .apk get the gazip
            // fallback; any other failed parse just returns true.
            File file = gameFile.getAbsolutePath().endsWith(".apk") ? gameFile : null;

            if (file != null) {
                // replace changes every ".apk" in the path, not only the suffix; for example,
                // "/sd/a.apk.d/x.apk" becomes "/sd/a.gazip.d/x.gazip".
                String fn = gameFile.getAbsolutePath().replace(".apk", ".gazip");
                gameFile = new GameFile(fn);
                try {
                    gameFile.parse();
                    if (TextUtils.isEmpty(gameId) == false) {
                        gameFile.setGameId(gameId);
                        LocalGameManager.getInstance().updateFile(gameFile);
                    }
                    // Swaps the context for the static instance of whichever activity
                    // IPlayApplication.pluginName names, so the guide dialog is built on that
                    // activity. If no name matches, the caller's context is kept.
                    if (IPlayApplication.pluginName.equals(GGMarketActivity.class.getName())) {
                        context = GGMarketActivity.instance;
                    } else if (IPlayApplication.pluginName.equals(CustomPageActivity.class.getName())) {
                        context = CustomPageActivity.instance;
                    } else if (IPlayApplication.pluginName.equals(GameSearchResultActivity.class.getName())) {
                        context = GameSearchResultActivity.current;
                    } else if (IPlayApplication.pluginName.equals(GameFilterActivity.class.getName())) {
                        context = GameFilterActivity.instance;
                    }
                    dispatchInstall(context, gameFile, downloadId, eventType);
                } catch (Exception e1) {
                    ToastHelper.show("安装包解析失败，请去管理页面安装或重新下载", true);
                    return true;
                }
            }
        }
        return true;
    }


    /**
     * An empty path shows a toast and stops. Otherwise, non-gazip files go straight to installGame
     * and gazip files open the guide dialog. The guide path takes no download id.
     */
    public static void dispatchInstall(final Context context, GameFile gameFile, long downloadId,
                                       int eventType) {
        if (TextUtils.isEmpty(gameFile.getAbsolutePath())) {
            Toast.makeText(context, "安装失败：未找到文件", Toast.LENGTH_SHORT).show();
            return;
        }

        if (!gameFile.isGaZip()) {
            installGame(context, gameFile, downloadId, eventType);
        } else {
            showInstallGuide(context, gameFile, eventType);
        }
    }


    /**
     * Builds the two-step guide dialog from R.layout.install_guide. It has a header with icon,
     * name, version and the file's size, a pager, an optional free-space line, and an install
     * button that reveals the second step. The entries list stays empty here, so the adapter keeps
     * its own empty list and the pager has no pages.
     */
    private static void showInstallGuide(final Context context, GameFile gameFile, int eventType) {
        AlertDialog dialog;
        final View root;
        ImageView titleIcon;
        LinearLayout firstStepLayout, secondStepLayout;
        ViewPager pager;
        TextView appName, appVersion, appSize, remainSize;
        Button installBtn;
        final ImageView closeBtn;
        List<GuideImageEntry> entries = new ArrayList<GuideImageEntry>();

        // The dialog is created non-cancelable, and the later setCanceledOnTouchOutside(true) lets
        // a touch outside close it.
        dialog = new AlertDialog.Builder(context).setCancelable(false).create();
        root = LayoutInflater.from(context).inflate(R.layout.install_guide, null);
        dialog.setView(root, 0, 0, 0, 0);
        dialog.setCanceledOnTouchOutside(true);

        titleIcon = (ImageView) root.findViewById(R.id.titleIcon);
        appName = (TextView) root.findViewById(R.id.appName);
        appVersion = (TextView) root.findViewById(R.id.appVersion);
        appSize = (TextView) root.findViewById(R.id.appSize);
        closeBtn = (ImageView) root.findViewById(R.id.close);
        pager = (ViewPager) root.findViewById(R.id.pager);
        remainSize = (TextView) root.findViewById(R.id.instruction2);
        firstStepLayout = (LinearLayout) root.findViewById(R.id.firstStepLayout);
        secondStepLayout = (LinearLayout) root.findViewById(R.id.secondStepLayout);
        installBtn = (Button) root.findViewById(R.id.startInstall);


        // With no icon path the default game icon is used. BitmapFactory returns null for a file
        // it can't decode, which leaves the icon empty.
        if (!TextUtils.isEmpty(gameFile.getIcon())) {
            Bitmap bitmap = BitmapFactory.decodeFile(gameFile.getIcon());
            titleIcon.setImageBitmap(bitmap);
        } else {
            titleIcon.setImageResource(R.drawable.default_game_icon);
        }
        appName.setText("安装向导：" + gameFile.getLabel());
        appVersion.setText("版本号：v" + gameFile.getVersionName());
        // Uses the game file's length on disk in short form, for example about "12 MB".
        appSize.setText("所需空间：" + Formatter.formatShortFileSize(context, gameFile.length()));

        PagerAdapter adapter = new InstallGuidePagerAdapter(context, entries, pager);
        pager.setAdapter(adapter);
        // The dialog is shown before the listeners and the free-space text are set; these views
        // all belong to root, so they can still change after show.
        dialog.show();

        closeBtn.setOnClickListener(new DismissDialogListener(dialog));
        String availableSpace = getAvailableSpace(context);
        // The free-space line keeps its layout visibility unless a non-empty size string comes
        // back.
        if (!TextUtils.isEmpty(availableSpace)) {
            remainSize.setVisibility(View.VISIBLE);
            remainSize.setText("可用空间：" + availableSpace);
        }
        // This button queues nothing; it only swaps to the confirm panel through
        // ShowConfirmPanelListener.
        installBtn.setOnClickListener(new ShowConfirmPanelListener(dialog, firstStepLayout, secondStepLayout, root, context,
                gameFile, eventType));
    }

    /**
     * Returns free space on primary external storage as block size times available blocks,
     * formatted. Both values are held as long before multiplying, so 4096-byte blocks times 262144
     * blocks gives 1073741824 bytes without overflow, shown as roughly 1 GB.
     */
    public static String getAvailableSpace(Context context) {
        File sdcardDir = Environment.getExternalStorageDirectory();
        StatFs sf = new StatFs(sdcardDir.getPath());
        long blockSize = sf.getBlockSize();
        long availCount = sf.getAvailableBlocks();
        return Formatter.formatFileSize(context, blockSize * availCount);
    }

    /**
     * Hides step one and shows step two inside the same dialog, then wires the final install
     * button with the two check boxes. Nothing is queued until that button is pressed.
     */
    static void showConfirmPanel(Dialog dialog, LinearLayout firstStepLayout,
                                 LinearLayout secondStepLayout, View root, Context context,
                                 GameFile gameFile, int eventType) {
        firstStepLayout.setVisibility(View.GONE);
        secondStepLayout.setVisibility(View.VISIBLE);
        CheckBox delSourceChk = (CheckBox) root.findViewById(R.id.deleteSource);
        CheckBox delInsallChk = (CheckBox) root.findViewById(R.id.deleteInstaller);
        Button finalInstallBtn = (Button) root.findViewById(R.id.finalInstallBtn);
        finalInstallBtn.setOnClickListener(new InstallConfirmClickListener(eventType, gameFile, context, delSourceChk,
                delInsallChk, dialog));
    }


    /**
     * Sends tracking, checks that the file exists, saves info from the download record, then
     * queues the file through InstallService and marks install_state 1. Tracking fires before the
     * existence check, so a missing file still counts as an install event.
     */
    public static void installGame(Context context, GameFile gameFile, long downloadId,
                                   int eventType) {
        if (TextUtils.isEmpty(gameFile.getAbsolutePath())) {
            ToastHelper.show(R.string.file_not_found, false);
            return;
        }
        String eventName = TalkingDataUtils.getInstallEventName(eventType);
        if (!TextUtils.isEmpty(eventName)) {
            TCAgent.onEvent(context, eventName, "安装游戏",
                    TalkingDataUtils.getTDDataMap(context, gameFile.getGameId()));
        }
        TalkingDataUtils.getTDInstallTotalDot(context, gameFile.getGameId());

        if (!gameFile.exists()) {
            ToastHelper.show(R.string.file_not_found, false);
            return;
        }

        // Extras are looked up by downloadId. With no record, nothing is saved to preferences and
        // the game-flow log is skipped. The extra keys must stay exactly as written to match the
        // stored extras.
        DownloadExtras extras = DownloadHelper.getDownloadExtrasById(downloadId);
        if (extras != null) {
            String gameName, packageName, gameId;

            gameName = extras.getExtra("intent.extra_TITLE");
            packageName = extras.getExtra("intent.extra.PACKAGE_ANME");
            gameId = extras.getExtra("intent.extar.GAME_ID");
            JSONObject installInfo = new JSONObject();
            try {
                installInfo.put("gamename", gameName);
                installInfo.put("gameid", gameId);
                installInfo.put("pkgname", packageName);
                PreferencesUtils.saveInstallGameInfo(context, installInfo.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
            Map tdMap = TalkingDataUtils.getTDDataMap(gameName, gameId, packageName);
            TalkingDataUtils.logForGameFlow(4, tdMap);

        }

        InstallService installService = InstallService.getInstance(context);
        installService.enqueueGameFile(gameFile, eventType);
        // install_state is keyed by the file path and set right after queuing, not when installing
        // finishes.
        DownloadHelper.updateDownloadExtra(gameFile.getAbsolutePath(), "install_state",
                1);
    }

    /**
     * Returns the archive's PackageInfo once the install activity is started. It returns null for
     * an empty path, a missing file or a signature mismatch with an installed copy, and also
     * returns null after starting the activity if the archive can't be read.
     */
    public static PackageInfo installApkFile(Context context, String filePath, String gameId,
                                             long downloadId, int eventType) {
        if (TextUtils.isEmpty(filePath)) {
            ToastHelper.show(R.string.file_not_found, false);
            return null;
        }
        String eventName = TalkingDataUtils.getInstallEventName(eventType);
        if (!TextUtils.isEmpty(eventName)) {
            TCAgent.onEvent(context, eventName, "安装游戏",
                    TalkingDataUtils.getTDDataMap(context, gameId));
        }
        TalkingDataUtils.getTDInstallTotalDot(context, gameId);
        File file = new File(filePath);
        if (!file.exists()) {
            ToastHelper.show(R.string.file_not_found, false);
            return null;
        }
        // If the archive can't be read, info is null and pkgName stays empty. The
        // installed-package lookup below then throws, and the signature check is skipped.
        PackageInfo info = context.getPackageManager().getPackageArchiveInfo(filePath, 0);
        String pkgName = "";
        if (info != null) {
            pkgName = info.packageName;
        }
        // Compares signature digests of the installed copy and the new archive. On a mismatch, the
        // system uninstall screen opens and null is returned, so the old app must be removed
        // first. If the package isn't installed, getPackageInfo throws and the empty catch lets
        // the install go on.
        try {
            PackageInfo packageInfo_old = context.getPackageManager().getPackageInfo(pkgName,
                    PackageManager.GET_ACTIVITIES);
            String md5_old = MessageDigestUtil
                    .getApkSignatureMD5(packageInfo_old.applicationInfo.sourceDir);
            String md5 = MessageDigestUtil.getApkSignatureMD5(filePath);
            if (TextUtils.equals(md5_old, md5) == false) {
                Uri packageURI = Uri.parse("package:" + info.packageName);
                Intent uninstallIntent = new Intent(
                        android.content.Intent.ACTION_DELETE, packageURI);
                // NEW_TASK is needed because the context passed in may not be an activity.
                uninstallIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(uninstallIntent);
                ToastHelper.show(R.string.apk_need_to_uninstall, false);
                return null;

            }
        } catch (Exception e) {
        }

        DownloadExtras extras = DownloadHelper.getDownloadExtrasById(downloadId);
        if (extras != null) {
            String gameName, packageName, gId;

            gameName = extras.getExtra("intent.extra_TITLE");
            packageName = extras.getExtra("intent.extra.PACKAGE_ANME");
            gId = extras.getExtra("intent.extar.GAME_ID");

            try {
                JSONObject jSONObject = new JSONObject();
                jSONObject.put("gamename", gameName);
                jSONObject.put("gameid", gId);
                jSONObject.put("pkgname", packageName);
                // When a download record exists, its package extra replaces the archive's package
                // name for the install activity.
                pkgName = packageName;
                PreferencesUtils.saveInstallGameInfo(context, jSONObject.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }

            Map tdMap = TalkingDataUtils.getTDDataMap(gameName, gId, packageName);
            TalkingDataUtils.logForGameFlow(4, tdMap);
        }

        // The install itself is handed to DummyInstallActivity with the file path and package
        // name. install_state 1 is set as soon as that activity is started.
        Intent intent = new Intent(context, DummyInstallActivity.class);
        intent.putExtra("filePath", filePath);
        intent.putExtra("pkgName", pkgName);
        context.startActivity(intent);

        //更新安装状态
        DownloadHelper.updateDownloadExtra(filePath, "install_state", 1);
        return info;
    }
}
