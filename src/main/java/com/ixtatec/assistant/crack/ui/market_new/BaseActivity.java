/*
 * Base screen for the market pages. It keeps several receivers and a downloads content observer
 * registered only between onResume and onPause. It makes itself the plugin action listener
 * whenever it is created or resumed, so plugin clicks reach handleAction on the most recently
 * resumed screen, where they are dispatched by numeric action type. It shows a no-network popup
 * above the bottom edge. Subclasses drive loader 510 through startPageLoader and loaderCallbacks.
 */
package com.ixtatec.assistant.crack.ui.market_new;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.LoaderManager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.lantevik.download.providers.downloads.DownloadsContract;
import com.ixtatec.assistant.R;
import com.ixtatec.assistant.crack.IPlayApplication;
import com.ixtatec.assistant.crack.installer.InstallHelper;
import com.ixtatec.assistant.crack.provider.LocalGameDao;
import com.ixtatec.assistant.crack.request.Request;
import com.ixtatec.assistant.crack.request.ServerClient;
import com.ixtatec.assistant.crack.service.PageRouter;
import com.ixtatec.assistant.crack.ui.market.detail.GameFilterActivity;
import com.ixtatec.assistant.crack.ui.market.download.DownloadHelper;
import com.ixtatec.assistant.crack.ui.market.download.DownloadRepository;
import com.ixtatec.assistant.crack.ui.market.necessary.NecessaryActivity;
import com.ixtatec.assistant.crack.ui.market.search.GameSearchResultActivity;
import com.ixtatec.assistant.crack.util.ApkUtils;
import com.ixtatec.assistant.crack.util.PackageUtils;
import com.ixtatec.assistant.crack.util.PreferencesUtils;
import com.ixtatec.assistant.crack.util.SystemInfo;
import com.ixtatec.assistant.crack.util.TalkingDataUtils;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.ixtatec.assistant.plugin.ActionClickListener;
import com.ixtatec.assistant.plugin.GameCard;
import com.ixtatec.assistant.plugin.PluginManager;
import com.ixtatec.assistant.plugin.entity.Action;
import com.ixtatec.assistant.plugin.entity.ActionEvent;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Set;

import org.json.JSONObject;

public abstract class BaseActivity extends AppCompatActivity {
    protected FragmentManager fragmentManager;
    /**
     * Callbacks used for loader 510 in startPageLoader; created with this activity, as are the
     * observer, receivers and listener below.
     */
    protected final LoaderManager.LoaderCallbacks loaderCallbacks = new BaseLoaderCallbacks(this);
    /**
     * Watches the downloads provider; registered in onResume and removed in onPause, so it only
     * reports while the screen is in the foreground.
     */
    final DownloadContentObserver downloadObserver = new DownloadContentObserver(this);
    private final BroadcastReceiver pageReceiver = new GameDownloadReceiver(this);
    private final BroadcastReceiver downloadReceiver = new DownloadStatusReceiver(this);
    private final BroadcastReceiver localFileReceiver = new LocalFileReceiver(this);
    ActionClickListener pluginListener = new PluginActionListener(this, this);

    /**
     * Despite its name, this tints the status bar with the loading-dialog colour; onCreate builds
     * it after the translucent status flag is set.
     */
    protected SystemBarTintManager progressDialog;
    PopupWindow popupWindow;
    private View popupView;

    /**
     * Vertical offset from the bottom edge for the popup, read once in onCreate so it sits above
     * the tab bar.
     */
    private int tabBarHeight;

    /**
     * Becomes true on the first window focus; showPopup does nothing before that, when the decor
     * view may not be attached yet.
     */
    private boolean popupShownOnce = false;
    /**
     * False by default, so the popup never appears unless a subclass calls setPopupAllowed(true).
     */
    private boolean popupAllowed = false;

    static ActionEvent actionEvent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragmentManager = getSupportFragmentManager();
        // PluginManager keeps one listener, so the last screen to call this receives plugin
        // actions; onResume sets it again for that reason.
        PluginManager.getInstance().setListener(pluginListener);
        initPopup();
        tabBarHeight = PreferencesUtils.getTabBarHeight();

        // FLAG_TRANSLUCENT_STATUS exists from KitKat on, hence the version check and the TargetApi
        // on the helper.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT)
            setTranslucentStatus(true);
        progressDialog = new SystemBarTintManager(this);
        progressDialog.setStatusBarTintEnabled(true);
        progressDialog.setTintColor(getResources().getColor(R.color.bg_loadingdiaog));
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        // Flags are changed with a read-modify-write on the current attributes so other window
        // flags are kept.
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The application update timer is stopped while any of these screens is in front and
        // restarted in onPause.
        IPlayApplication.stopUpdateTimer();
        PluginManager.getInstance().setListener(pluginListener);
        IntentFilter netFilter = new IntentFilter();
        netFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Connectivity is checked again on every resume because no connectivity broadcasts reach
        // this screen while it is paused.
        if (SystemInfo.checkConnectivity(this)) {
            dismissPopup();
        } else {
            showPopup();
        }
        // The page broadcasts use the class names of these market screens as their actions.
        IntentFilter filter = new IntentFilter();
        filter.addAction(GGMarketActivity.class.getName());
        filter.addAction(CustomPageActivity.class.getName());
        filter.addAction(GameSearchResultActivity.class.getName());
        filter.addAction(GameFilterActivity.class.getName());
        filter.addAction(NecessaryActivity.class.getName());

        IntentFilter downloadFilter = new IntentFilter ();
        downloadFilter.addAction("com.lantevik.download.intent.action.EXTCUTING_DOWNLOAD");
        downloadFilter.addAction("com.lantevik.download.intent.action.DELETE_DOWNLOAD");
        downloadFilter.addAction("action_gazip_founded");

        // networkReceiver is declared further down, but field initializers run before onCreate, so
        // it is set by now.
        registerReceiver(this.networkReceiver, netFilter);
        registerReceiver(pageReceiver, filter);
        registerReceiver(downloadReceiver, downloadFilter);
        registerReceiver(localFileReceiver, new IntentFilter ("action_local_file_changed"));
        registerDownloadObserver();
        // Status is synced first, then the executing-download action is broadcast;
        // downloadReceiver is registered above for that action, so this screen also receives its
        // own broadcast.
        DownloadRepository.getInstance(this).syncDownloadStatus();
        sendBroadcast(new Intent ("com.lantevik.download.intent.action.EXTCUTING_DOWNLOAD"));
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        IPlayApplication.startUpdateTimer();
        // Must stay paired one to one with the registrations in onResume, because unregistering a
        // receiver that is not registered throws IllegalArgumentException.
        unregisterReceiver(pageReceiver);
        unregisterReceiver(networkReceiver);
        unregisterReceiver(downloadReceiver);
        unregisterReceiver(localFileReceiver);
        unregisterDownloadObserver();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void initPopup() {
        // Inflated without a parent, so its size comes from the PopupWindow dimensions given
        // below.
        popupView = LayoutInflater.from(this).inflate(R.layout.popup_nonetwork, null);
        popupView.setOnClickListener(new PopupClickListener(this));
        // The last argument makes the popup non-focusable, so the activity keeps input focus while
        // it is shown.
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Only the first focus gain is handled here; after that, onResume repeats the connectivity
        // check on each resume.
        if (!popupShownOnce) {
            popupShownOnce = true;
            if (SystemInfo.checkConnectivity(this)) {
                dismissPopup();
            } else {
                showPopup();
            }
        }
    }

    public void setPopupAllowed(boolean popupAllowed) {
        this.popupAllowed = popupAllowed;
    }

    // Hook for subclasses.
    protected void onPopupReady() {
    }

    protected void showPopup() {
        // All four conditions must hold; the isShowing check stops the popup from being shown
        // twice at the same position.
        if (popupWindow != null && popupAllowed && popupShownOnce && !popupWindow.isShowing()) {
            popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, tabBarHeight);
        }
    }

    protected void dismissPopup() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    private final BroadcastReceiver networkReceiver = new NetworkReceiver(this);


    /**
     * Handles an action sent from a plugin page.
     *
     * @param action the action to perform
     */
    protected void handleAction(Action action) {
        // The habit URL is routed for every action before the switch, whatever the action type.
        PageRouter.route(this,action.getActionHabitUrl());
        switch (action.getActionType()) {
            case 1: {
                String gameId = action.getActionTarget();
                HashMap<String,String> data1=new HashMap<>();
                // The page id attached to the event is whichever entry of the stored PAGEID set
                // the iterator gives first.
                data1.put("pageid", getSharedPreferences("PAGE",MODE_PRIVATE).getStringSet("PAGEID", null).iterator().next());
                data1.put("点击游戏条目进入详情页面gameid",gameId);
                com.tendcloud.tenddata.TCAgent.onEvent(this,"点击游戏条目进入详情页面",null,data1);
            	PackageUtils.launchLabelDetail(this, gameId);
                break;
            }
            case 2:
                PackageUtils.launchWebViewActivity(this, action.getActionTarget());
                break;
            case 3:
            	String requestUrl=action.getActionTarget();
            	// The first 14 characters of the target are dropped before the query is split on
            	// "&"; for "/view/v1/page?id=5017" this leaves "id=5017", and substring(3) below
            	// gives "5017".
            	String[] params=requestUrl.substring(14).split("&");
            	for(String param:params){
            		if(param.contains("id=")){
            			String s=param.substring(3);
            			Set<String> stringSet=getSharedPreferences("PAGE",MODE_PRIVATE).getStringSet("PAGEID", null);
                		stringSet.add(s);
						getSharedPreferences("PAGE",MODE_PRIVATE).edit().putStringSet("PAGEID", stringSet).commit();
            		}
            	}
            	// The requestUrl extra is what addContentFragment later passes to PageFragment
            	// through the intent extras.
            	Intent intent = new Intent(this, CustomPageActivity.class);
            	ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            	// The top activity of the current task is checked: if a CustomPageActivity is
            	// already there, it is brought forward and told through addNewFragmentAction to
            	// add a page; otherwise a new task is started.
            	ActivityManager.RunningTaskInfo info = activityManager.getRunningTasks(1).get(0);
            	String className = info.topActivity.getClassName();
    			if(className.contains(CustomPageActivity.class.getName())){
    				intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
    				sendBroadcast(new Intent("addNewFragmentAction").putExtra("requestUrl", action.getActionTarget()));
    			}else{
    				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    			}
    			intent.putExtra("requestUrl", action.getActionTarget());
                startActivity(intent);
                break;
            case 10:
            	PackageUtils.launchVideoActivity(this,action.getActionTarget(),action.getActionData().optString("actionUrl"),null,"视频page");
            	break;
            case 9:
                PackageUtils.launchGameDetail(this, action.getActionTarget());
                break;
            // An event value of 2016 starts a page and logs an event; any other value, including
            // the 0 that optInt returns when "event" is missing, ends the page.
            case 2014:
                try {
                    JSONObject data = action.getActionData();
                    int event = data.optInt("event");
                    String name = data.optString("name");
                    if (event == 2016) {
                        TCAgent.onPageStart(this, name);
                        TCAgent.onEvent(this, name);
                    } else {
                        TCAgent.onPageEnd(this, name);
                    }
                } catch (Exception e) {
                }
                break;
            case 7:
                PackageUtils.launchForecastDetailFrom(this, action.getActionTarget());
                break;
            case 8:
            	PageRouter.route(this, "/view/v1/page?id=5017");
                break;
            case 4:
                TCAgent.onEvent(this,"必备软件页","广告");
                PackageUtils.launchCustomActivity(this,action.getActionTarget());
                break;
            case 2020:
                try {
                JSONObject data = action.getActionData();
                int event = data.optInt("event");
                String viewTitle=getTitle().toString();
                } catch (Exception e) {
                }
                break;
            // Marks a forecast game as wanted with state 1 and broadcasts the state change; case
            // 2012 removes the mark and sends the same broadcast.
            case 2010: {
                ServerClient.sendEvent(this, action.getActionData().optString("gameUrl", ""));
                String forecastGameId = action.getActionData().optString("gameId", "");
                PreferencesUtils.setWantState(this, forecastGameId, 1);
                sendBroadcast(new Intent("com.lantevik.forecast.state.changed"));
                String forecastGameName = action.getActionData().optString("gameName", "");
                HashMap<String,String> data2=new HashMap<>();
                data2.put("游戏名称",forecastGameName);
                data2.put("ForecastGameId", forecastGameId);
                com.tendcloud.tenddata.TCAgent.onEvent(this,"新游预告列表页想玩按钮",null,data2);
                break;
            }
            case 2012:
                String cancelgameid = action.getActionData().optString("gameId", "");
                PreferencesUtils.removeWant(this,cancelgameid);
                sendBroadcast(new Intent("com.lantevik.forecast.state.changed"));
                break;
            // installGameFile is tried first. On any exception it falls back to installApkFile,
            // using the download id of the stored local card, or -1 when no card exists for that
            // game id.
            case 2004:
              String filename  = action.getActionData().optString("fileName", "");
              String gaId  = action.getActionData().optString("gameId", "");
              try{
               InstallHelper.installGameFile(this,  filename, -1, gaId, 0);
              }catch(Exception e)
              {
                  GameCard card = LocalGameDao.getInstance(this).getByGameId(gaId);
                  InstallHelper.installApkFile(this,  filename,gaId,  card!=null?card.getDownloadId():-1, 0);
              }
                break;
            // Stores the card built from the action data, then falls through to 2008, so adding a
            // local game also logs it and launches its package.
            case 2006:
                GameCard card = new GameCard(action.getActionData());
                LocalGameDao.getInstance(this).add(card);
                Log.i("LOCAL_GAME", String.format("after insert getAll local game: %s",  LocalGameDao.getInstance(this).getAllGamesJson()));
                // falls through
            case 2008:
            	JSONObject data2 =action.getActionData();
                try {
					String gameId=data2.optString("gameId");
					String pkgName=data2.optString("pkgName");
					// If the label lookup or the event throws, the exception is printed and
					// DownloadHelper.launchPackage is skipped, since it comes after them in the
					// same try.
					HashMap<String,String> data1=(HashMap<String,String>) TalkingDataUtils.getTDDataMap(ApkUtils.getLabel(pkgName).toString(),gameId,pkgName);
					com.tendcloud.tenddata.TCAgent.onEvent(this,"列表页点击打开","打开游戏",data1);
					DownloadHelper.launchPackage(pkgName);
				} catch (Exception e) {
					e.printStackTrace();
				}
                break;
            default:
                break;
        }

    }

    /**
     * Builds a request with code 0 that carries only the requestUrl parameter.
     */
    Request buildRequest(String requestUrl) {
        Request request = new Request(0);
        request.addParam("requestUrl", requestUrl);
        return request;
    }


    /**
     * Loader 510 with the requestUrl of a plugin page's data request. Hosts may start it their own
     * way.
     */
    protected void startPageLoader(Bundle bundle) {
        // restartLoader is used when loader 510 already exists, because initLoader would reuse
        // that loader and ignore the new bundle.
        if (getSupportLoaderManager().getLoader(510) != null) {
            getSupportLoaderManager().restartLoader(510, bundle, loaderCallbacks);
        } else {
            getSupportLoaderManager().initLoader(510, bundle, loaderCallbacks);
        }
    }

    private void registerDownloadObserver() {
        // notifyForDescendants is true, so changes to individual rows under the downloads URI are
        // reported too.
        getContentResolver().registerContentObserver(DownloadsContract.CONTENT_URI, true, downloadObserver);
    }

    private void unregisterDownloadObserver() {
        getContentResolver().unregisterContentObserver(downloadObserver);
    }

    /**
     * Downloads or local packages changed; hosts showing their counts refresh them.
     */
    protected void onDownloadsChanged() {
    }


}
