/*
 * Runs app start-up and holds process-wide state in static fields that other code reads, so they
 * keep their defaults until onCreate replaces them. onCreate loads channel settings from an asset
 * in every process. Then, only in the process whose name matches the app package, it starts plugin
 * and install services and crash reporting, fills in device identifiers, does first-run
 * bookkeeping, and launches background refresh threads, a service starter and the analytics and
 * sharing SDKs. The memory callbacks and onTerminate release image caches only when the package
 * name matches SystemInfo.getUIPName.
 */
package com.ixtatec.assistant.crack;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.lantevik.service.LanteVikService;
import com.lantevik.service.PluginLoader;
import com.lantevik.service.PluginRegistry;
import com.ixtatec.assistant.crack.installer.InstallService;
import com.ixtatec.assistant.crack.service.ServiceStarter;
import com.ixtatec.assistant.crack.ui.market.local.LocalGameManager;
import com.ixtatec.assistant.crack.util.CleanProvideUtils;
import com.ixtatec.assistant.crack.util.CrashReporter;
import com.ixtatec.assistant.crack.util.ImageUtils;
import com.ixtatec.assistant.crack.util.PreferencesUtils;
import com.ixtatec.assistant.crack.util.SystemInfo;
import com.ixtatec.assistant.plugin.PluginManager;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tendcloud.tenddata.TCAgent;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class IPlayApplication extends Application {

    /**
     * Defaults that stay in place when channel.ini is missing or cannot be parsed.
     */
    public static String channel = "A1";
    public static String buildType = "BETA";
    /**
     * Replaced in onCreate; an empty result from SystemInfo falls back to "unknown".
     */
    public static String macAddress = "unknown";
    public static String deviceId = "unknown";
    public static String buildId = Build.ID;
    public static String unknownLabel = "unknown";
    public static IWXAPI wxApi;

    public static Application getApplication() {
        return instance;
    }

    public static Timer updateTimer;
    public static TimerTask updateTask;
    public static boolean updateEnabled;
    /**
     * 5 * 60 * 1000 = 300000 ms.
     */
    public static long updateIntervalMillis = 5 * 60 * 1000; //5 minutes

    /**
     * Timer.schedule with only a delay runs the task once after updateIntervalMillis, not
     * repeatedly. Each call makes a new Timer and leaves updateEnabled as it was.
     */
    public static void startUpdateTimer() {
        updateTimer = new Timer();
        updateTask = new UpdateTimerTask();
        updateTimer.schedule(updateTask, updateIntervalMillis);
    }

    /**
     * Either reference is null if startUpdateTimer was never called, so each is checked before
     * cancel.
     */
    public static void stopUpdateTimer() {
        if (updateTask != null) {
            updateTask.cancel();
        }

        if (updateTimer != null) {
            updateTimer.cancel();
        }
        updateEnabled = false;
    }

    @Nullable
    public static boolean isMainProcess(Context context, int pid) {
        // Returns false when the running-process list is null or empty, and true only for an entry
        // with the given pid whose name equals the app's main process name.
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcessInfos = activityManager.getRunningAppProcesses();
        if (appProcessInfos == null || appProcessInfos.isEmpty()) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcessInfos) {
            if (appProcess.pid == pid && !TextUtils.isEmpty(appProcess.processName) && appProcess.processName.equals("com.ixtatec.assistant.crack")) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        PluginManager.release();
        if (getPackageName().equals(SystemInfo.getUIPName(appContext))) {
            ImageUtils.onDestory(appContext);
        }
    }

    static IPlayApplication instance;

    /**
     * 外置插件文件
     */
    public static File pluginFile;
    public static String pluginName;
    static public Context appContext = null;

    /**
     * appContext is assigned at construction, before onCreate runs, so code that runs that early
     * can already use it.
     */
    public IPlayApplication() {
        this.appContext = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        long beginTime = System.currentTimeMillis();
        // Runs before the process check, in every process, so channel is already set when initSdks
        // passes it to TCAgent.
        loadChannelConfig();
        if (isMainProcess(this, android.os.Process.myPid())) {
            initServices();
            initCrashReporting();
            // 设置各项参数
            CleanProvideUtils.cleanCache(this);
            macAddress = SystemInfo.getWifiMacAddress(this);
            deviceId = SystemInfo.getGlobalDeviceId(this);
            if (TextUtils.isEmpty(macAddress)) {
                macAddress = "unknown";
            }
            if (TextUtils.isEmpty(deviceId)) {
                deviceId = "unknown";
            }
            // On first run only, the last feed-upload time and the first-run time are both
            // recorded.
            if (PreferencesUtils.isFirstRun()){
                PreferencesUtils.setLastFeedUploadTime(System.currentTimeMillis());
                PreferencesUtils.saveFirstRunTime(appContext);
            }
            // Each task runs on its own thread, so onCreate does not wait for either to finish.
            new Thread(new ServerHostsRefresher(this)).start();
            new Thread(new LatestVersionChecker(this)).start();
            // A failure in ServiceStarter is printed and swallowed so that SDK setup still runs.
            try {
                ServiceStarter.start(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
            initSdks();
            long interval = System.currentTimeMillis() - beginTime;
            Log.e("AppInitTime", interval + "毫秒");
        }
    }

    private void loadChannelConfig() {
        try {
            // Only the first line is read, and it must be a JSON object with CHANNEL and BUILD. If
            // CHANNEL parses but BUILD is missing, channel changes while buildType keeps its
            // default.
            BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open("channel.ini"), "UTF-8"));
            String line = reader.readLine();
            JSONObject json = new JSONObject(line);
            this.channel = json.getString("CHANNEL");
            this.buildType = json.getString("BUILD");
        } catch (Exception e) {
        }
    }

    private void initSdks() {
        // 用户数据统计
        TCAgent.init(this, "YOUR_TALKINGDATA_APP_ID", channel);
        // 微信sdk初始化
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    /**
     * Pending crash reports are uploaded before the new handler is installed; the previous default
     * handler is passed into the wrapper.
     */
    private void initCrashReporting() {
        CrashReporter.uploadCrashReport(this);
        Thread.UncaughtExceptionHandler currentHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new CrashReporter.UnhandledExceptionHandler(currentHandler));

        // 统计闪退数据
        //第一个参数：应用程序上下文
        //第二个参数：某已申请应用的ID
        //第三个参数:调试模式开关
        CrashReport.initCrashReport(this, "YOUR_BUGLY_APP_ID", false);
        com.tendcloud.tenddata.TCAgent.setReportUncaughtExceptions(true);
    }

    /**
     * PluginManager receives pluginFile as it stands at this moment, which may still be null.
     */
    private void initServices() {
        PluginLoader.init(this);
        LanteVikService.init(this);
        PluginRegistry.init(this);
        LocalGameManager.getInstance().scan();
        // 插件服务
        PluginManager.init(this.getApplication(), pluginFile, null);
        InstallService.getInstance(this);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (this.getPackageName().equals(SystemInfo.getUIPName(appContext))) {
            ImageUtils.onLowMemory(appContext);
        }
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        if (this.getPackageName().equals(SystemInfo.getUIPName(appContext))) {
            ImageUtils.onTrimMemory(appContext, level);
        }
    }
}
