/*
 * Shows the detail screen of one game, chosen by an id in the intent. A cover layout sits over a
 * body that holds a collapsible header with game facts and compatibility, a tabbed pager and a
 * download button. onCreate builds every view, then passes its own intent through onNewIntent,
 * which restarts loader 0 for the game detail and loader 1 for compatibility. loadDetailPage,
 * showCompatibility and updateDownloadButton turn loaded data into the screen, and
 * updateDownloadButton stores an action code in the button tag that onClick dispatches on. Menu
 * items open a report screen or a WeChat share dialog, and lifecycle methods record page timing
 * and analytics events.
 */
package com.ixtatec.assistant.crack.ui.market.detail;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lantevik.service.PluginUtils;
import com.ixtatec.assistant.R;
import com.ixtatec.assistant.crack.entity.GameCompatibility;
import com.ixtatec.assistant.crack.entity.GameDetail;
import com.ixtatec.assistant.crack.request.Request;
import com.ixtatec.assistant.crack.service.DownloadTaskManager;
import com.ixtatec.assistant.crack.service.PageRouter;
import com.ixtatec.assistant.crack.ui.app.BaseActionBarActivity;
import com.ixtatec.assistant.crack.ui.browser.PageLocation;
import com.ixtatec.assistant.crack.ui.market.download.DownloadDispatcher;
import com.ixtatec.assistant.crack.ui.market.download.DownloadTaskInfo;
import com.ixtatec.assistant.crack.util.DeviceUtils;
import com.ixtatec.assistant.crack.util.ImageUtils;
import com.ixtatec.assistant.crack.util.NetworkUtils;
import com.ixtatec.assistant.crack.util.PackageUtils;
import com.astuetz.PagerSlidingTabStrip;
import com.ixtatec.assistant.plugin.GameDownloadInfo;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tendcloud.tenddata.TCAgent;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Acts as its own click listener: taps on the download button and on the developer name both
 * arrive in onClick.
 */
public class LabelDetailsForNotificationActivity extends BaseActionBarActivity implements View.OnClickListener {
    public final String logTag = LabelDetailsForNotificationActivity.class.getSimpleName();
    /**
     * Tab title resource ids: two tabs (detail, forum), or three with the assist tab between them.
     */
    static final int[] tagIdsPrimary = {R.string.detail_tab_detail, R.string.detail_tab_forum};
    static final int[] tagIdsFull = {R.string.detail_tab_detail, R.string.detail_tab_assist, R.string.detail_tab_forum};
    /**
     * These are static and overwritten in every onCreate, so all instances share the values read
     * last.
     */
    static String localIpAddress;
    static int networkType;
    FrameLayout downloadButton;
    ProgressBar progressBar;
    private TextView detailTextView;
    private ImageView resultIconView;
    private TextView modelView;
    private TextView gpuView;
    private TextView androidVersionView;
    private LinearLayout compatibilityLayout;
    private TextView summaryView;
    LinearLayout detailLayout;
    ImageView thumbIconView;
    TextView downloadStatusView;
    /**
     * Set to 1 when the intent's extra_fromtype is 6, else 0; while it is 1, bindGameDetail never
     * makes the download button visible.
     */
    int fromTypeSix = 0;

    /**
     * mainLayout is the cover laid over the body. loadingView is the body (header, pager, download
     * button) and stays hidden until bindGameDetail runs.
     */
    View mainLayout;
    View loadingView;
    private PullLayout pullLayout;
    /**
     * gameDetail stays null until detail data arrives. Most readers check it for null, but
     * buildDetailBundle and updateDownloadButton assume it is set.
     */
    GameDetail gameDetail;
    GameDownloadInfo downloadInfo;
    DownloadTaskInfo downloadTask;

    private ViewPager viewPager;
    private PagerSlidingTabStrip tabStrip;

    private ImageView gameIconView;
    private TextView nameView;
    private TextView subTitleView;
    private TextView versionView;
    private TextView developerLabelView;
    private TextView developerView;
    private String developerName;
    private TextView updateTimeView;
    private Button actionButton;
    String gameId;
    private DetailPagerAdapter2 pagerAdapter;
    private FrameLayout rootLayout;

    /**
     * Set in onResume and subtracted in onPause to give the time spent on the page.
     */
    private long pageStartTime;

    int fromType;
    private String fromInfo;
    /**
     * Maps a pager position to the fragment shown there; onKeyDown looks up the current position
     * here so that fragment gets the first chance at Back.
     */
    SparseArray tabFragments = new SparseArray();

    /**
     * Slide-in and slide-out animations loaded in onCreate; their listeners are attached in
     * setupPager.
     */
    Animation slideInAnimation;
    Animation slideOutAnimation;
    private Animation.AnimationListener slideInListener = new NotificationShowAnimationListener(this);
    private Animation.AnimationListener slideOutListener = new NotificationHideAnimationListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The body's download button, progress bar and status text are looked up here so
        // updateDownloadButton and onClick can use them.
        loadingView = LayoutInflater.from(LabelDetailsForNotificationActivity.this).inflate(R.layout.layout_game_detail_body, null);
        loadingView.setVisibility(View.GONE);
        downloadButton = (FrameLayout) loadingView.findViewById(R.id.download_btn_root);
        progressBar = (ProgressBar) loadingView.findViewById(R.id.pb_download);
        downloadStatusView = (TextView) loadingView.findViewById(R.id.tv_download_status);
        downloadButton.setOnClickListener(this);

        LinearLayout llyt = (LinearLayout) loadingView.findViewById(R.id.download_btn_container);

        // Arguments are evaluated left to right, so the pager view is built before the header;
        // both assign view fields that later methods fill. The back-press delegate is what
        // PullLayout asks, through isAtTop, whether the content has reached its top. The
        // PullLayout must exist before onNewIntent calls scrollToTop.
        pullLayout = new PullLayout(this, createPagerView(), createHeaderView(), new NotificationBackPressDelegate(this));

        llyt.addView(pullLayout);

        // onNewIntent reads these again and replaces them for each delivered intent.
        fromType = getIntent().getIntExtra("extra_fromtype", 0);
        fromInfo = getIntent().getStringExtra("extra_frominfo");

        mainLayout = LayoutInflater.from(LabelDetailsForNotificationActivity.this).inflate(R.layout.layout_game_detail_cover, null);

        // The body is added first and the cover second, so the cover draws above it until
        // loadDetailPage hides it.
        rootLayout = new FrameLayout(this);
        rootLayout.addView(loadingView);
        rootLayout.addView(mainLayout);
        setContentView(rootLayout);

        //创建动画
        slideInAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_in_bottom);
        slideOutAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_out_bottom);

        setActionBarTitle("GG助手");
        localIpAddress = NetworkUtils.getLocalIpAddress();
        networkType = NetworkUtils.getNetWorkType(this);
        // Handles the launch intent on the same path as a reused activity that receives a new one,
        // so the first load and later loads start the same way.
        onNewIntent(getIntent());
    }

    @Override
    public void onResume () {
        super.onResume();
        // The same page code 8 goes to enterPage here and to leavePage in onPause, paired with the
        // time between them.
        DownloadTaskManager.enterPage(8);
        pageStartTime = System.currentTimeMillis();

        TCAgent.onPageStart(this, "详情页");
        TCAgent.onEvent(this, "详情页");
        TCAgent.onPageStart(this, "详情页详情页面");
    }

    @Override
    public void onPause () {

        // Time on screen since the last onResume; for example, resumed at 1000 ms and paused at
        // 4500 ms gives 3500.
        long duration = System.currentTimeMillis() - pageStartTime;
        DownloadTaskManager.leavePage(8, duration);

        super.onPause();

        TCAgent.onPageEnd(this, "详情页详情页面");
        TCAgent.onPageEnd(this, "详情页评论页面");

        TCAgent.onPageEnd(this, "详情页");

    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    
    @Override
    public boolean isSwipeBackEnabled() {
        return true;
    }

    @Override
    public boolean isActionBarEnabled() {
        return true;
    }

    /**
     * Does nothing until a detail with a game id and a name is loaded. Otherwise it builds a
     * WeChat webpage message whose link ends with the game id and shows a two-column grid dialog;
     * the prepared request is handed to the grid's item listener rather than sent here.
     */
    private void shareToWeChat() {
        if (gameDetail == null || TextUtils.isEmpty(gameDetail.getGameId()) || TextUtils.isEmpty(gameDetail.getName())) {
            return;
        }
        
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = "http://m.games.example/game/detail/" + gameDetail.getGameId() + ".html";;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = gameDetail.getName();
        msg.description = "我在GG助手发现了一款好玩的游戏 - " + gameDetail.getName() + "一起来玩吧！快来下载～";
        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.drawable.share_thumbnail);
        // compressBitmap recycles the thumbnail, so it must not be drawn after this call.
        msg.thumbData = compressBitmap(thumb, true);
                        
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransactionId("webpage");
        req.message = msg;
        
        GridView gv = new GridView(this);
        gv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        gv.setNumColumns(2);
        gv.setAdapter(new FeatureGridAdapter(this));
        gv.setOnItemClickListener(new NotificationShareItemClickListener(this, req));
        new AlertDialog.Builder(this)
                .setTitle(R.string.share_dialog_title)
                .setView(gv)
                .create()
                .show();
    }

    /**
     * Encodes the bitmap as PNG and returns the bytes; PNG is lossless, so Android ignores the
     * quality of 100. With recycle true the bitmap is freed after encoding, and the caller must
     * not touch it again. Closing a ByteArrayOutputStream has no effect, so the catch only
     * satisfies the checked exception.
     */
    public static byte[] compressBitmap(Bitmap isBm, boolean recycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();

        isBm.compress(Bitmap.CompressFormat.PNG, 100, output);
        if(recycle) {
            isBm.recycle();
        }

        byte[] result = output.toByteArray();
        try {
            output.close();
        }catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Appends the current time in milliseconds to the type; for example, "webpage" at 12345 ms
     * gives "webpage12345". A null type yields just the digits, and two ids made in the same
     * millisecond are equal.
     */
    private String buildTransactionId(String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Before the detail loads, every menu item is ignored by returning false, and super is not
        // consulted either.
        if (gameDetail == null || TextUtils.isEmpty(gameDetail.getGameId()) || TextUtils.isEmpty(gameDetail.getName())) {
            return false;
        }
        
        // Shared analytics attributes: game name, id and package name.
        Map<String, String> tcMap = new HashMap<String, String>();
        tcMap.put("游戏名称", gameDetail.getName());
        tcMap.put("GameId", gameDetail.getGameId());
        tcMap.put("PkgName", gameDetail.getPkgName());
        
        switch (item.getItemId()) {
        case R.id.menu_report:
            TCAgent.onEvent(this, "详情页点击反馈", "详情页", tcMap);
            PackageUtils.launchComplaintActivity(this, gameDetail.getGameId(), gameDetail.getName(), gameDetail.getPkgName(), null);
            // Report falls through to super after launching the complaint screen, while share
            // returns true directly.
            break;

        case R.id.menu_share:
            TCAgent.onEvent(this, "详情页点击分享", "详情页", tcMap);
            shareToWeChat();
            return true;
        }
        
        return super.onOptionsItemSelected(item);
    }

    static long statTimeStart, statTimeEnd;

    @Override
    public void onClick(View v) {
        // Download-button clicks need a loaded detail that has download links; the tag was set by
        // updateDownloadButton.
        if (v == downloadButton && gameDetail != null && gameDetail.getDownloadLinks() != null) {
            Integer intTag = (Integer)v.getTag();
            // No tag means updateDownloadButton has not set one yet, for example before data loads
            // or for a task status it does not map.
            if (intTag == null) {
                return;
            }
            // Tag 7 is set only when the package is installed, so the app is opened through
            // PluginUtils instead of being downloaded.
            if (intTag == 7) {
                PluginUtils.startDummyActivity(this, gameDetail.getPkgName());
            } else {
                // Tag 0 means no task exists: a new download starts from downloadInfo, with a
                // listener bound to this activity.
                if (intTag == 0) {
                    TCAgent.onEvent(this, "详情页点击下载按钮");
                    DownloadDispatcher.startDownload(this, downloadInfo, new NotificationDownloadListener(this));
                } else {
                    // Tags 1 to 4 (the pause, resume, retry and install labels) are passed
                    // unchanged, with the current task, for DownloadDispatcher to act on.
                    DownloadDispatcher.dispatchAction(this, gameId, gameDetail.getPkgName(),
                            downloadTask, intTag.intValue());
                }
            }
        } else if (v.getId() == R.id.developer && gameDetail != null) {
            // Developer-name tap: logs an event carrying the developer name, routes a fixed page
            // path through PageRouter, then opens the developer's game list with this game id.
            Map<String, String> tcMap = new HashMap<String, String>();
            tcMap.put("厂商名称", developerName);
            TCAgent.onEvent(getApplicationContext(), "详情页点击厂商", "详情页", tcMap);
            PageRouter.openPage(this, "/view/v1/page?id=5014");
            PackageUtils.launchDeveloperGamesActivity(this, gameDetail.getDeveloperId(), gameId);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls, including those in loadDetailPage and setupPager,
        // see this intent.
        setIntent(intent);

        // The cover is shown again for every new game until loadDetailPage hides it.
        mainLayout.setVisibility(View.VISIBLE);
        gameId = intent.getStringExtra("extra_gameid");
        // An intent without a game id closes the screen.
        if (TextUtils.isEmpty(gameId)) {
            finish();
        } else {
            // Resets the header to fully open for the new game.
            pullLayout.scrollToTop();

            fromType = getIntent().getIntExtra("extra_fromtype", 0);
            fromInfo = getIntent().getStringExtra("extra_frominfo");
            // Recomputed per intent; for example, extra_fromtype 6 gives fromTypeSix 1, and any
            // other value gives 0.
            fromTypeSix = (fromType == 6) ? 1 : 0;

            // initLoader reuses a loader that already holds an id, so both are destroyed first to
            // force a fresh load for the new game id. Loader 0 gets the id in its args; loader 1
            // gets none.
            getSupportLoaderManager().destroyLoader(0);
            getSupportLoaderManager().destroyLoader(1);

            Bundle args = new Bundle();
            args.putString("extra_gameid", gameId);
            getSupportLoaderManager().initLoader(0, args, detailLoaderCallbacks);
            getSupportLoaderManager().initLoader(1, null, compatibilityLoaderCallbacks);
        }
    }
    
    /**
     * Builds the collapsible header and keeps references to its views for bindGameDetail and
     * showCompatibility. The action button inside it is always hidden, and taps on the developer
     * name go to onClick.
     */
    private View createHeaderView() {
        LinearLayout headerLayout = new LinearLayout(this);
        headerLayout.setOrientation(LinearLayout.VERTICAL);
        headerLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        View gameInfoLayout = LayoutInflater.from(this).inflate(R.layout.layout_game_detail_header, null);

        gameIconView = (ImageView) gameInfoLayout.findViewById(R.id.icon);
        subTitleView = (TextView) gameInfoLayout.findViewById(R.id.sub_title);
        nameView = (TextView) gameInfoLayout.findViewById(R.id.name);
        versionView = (TextView) gameInfoLayout.findViewById(R.id.version);
        developerLabelView = (TextView) gameInfoLayout.findViewById(R.id.developer_label);
        developerView = (TextView) gameInfoLayout.findViewById(R.id.developer);
        developerView.setOnClickListener(this);
        updateTimeView = (TextView) gameInfoLayout.findViewById(R.id.update_time);

        actionButton = (Button) gameInfoLayout.findViewById(R.id.btn_download);
        actionButton.setVisibility(View.GONE);

        compatibilityLayout = (LinearLayout) gameInfoLayout.findViewById(R.id.compatibility_lt);
        detailLayout = (LinearLayout) gameInfoLayout.findViewById(R.id.compatibility_detail_lt);
        summaryView = (TextView) gameInfoLayout.findViewById(R.id.compatibility_summary);
        detailTextView = (TextView) gameInfoLayout.findViewById(R.id.compatibility_detail);
        resultIconView = (ImageView) gameInfoLayout.findViewById(R.id.compatibility_icon);
        modelView = (TextView) gameInfoLayout.findViewById(R.id.compatibility_phone_model);
        gpuView = (TextView) gameInfoLayout.findViewById(R.id.compatibility_gpu);
        androidVersionView = (TextView) gameInfoLayout.findViewById(R.id.compatibility_android_version);
        thumbIconView = (ImageView) gameInfoLayout.findViewById(R.id.compatibility_drop_down);
        
        headerLayout.addView(gameInfoLayout);
        
        return headerLayout;
    }
    
    /**
     * Builds the tab strip and pager that sit under the header; the adapter is attached later in
     * setupPager.
     */
    private View createPagerView() {
        View pagerLayout =  LayoutInflater.from(this).inflate(R.layout.layout_game_detail_pager, null);
        tabStrip = (PagerSlidingTabStrip) pagerLayout.findViewById(R.id.tabs);
        viewPager = (ViewPager) pagerLayout.findViewById(R.id.pager);
        // Keeps up to two pages on each side of the current one alive while swiping.
        viewPager.setOffscreenPageLimit(2);
        return pagerLayout;
    }

    /**
     * Runs on each loadDetailPage: attaches the animation listeners, creates a fresh adapter and
     * selects the tab given by extra_position, defaulting to the first.
     */
    private void setupPager() {

        slideInAnimation.setAnimationListener(slideInListener);
        slideOutAnimation.setAnimationListener(slideOutListener);

        pagerAdapter = new DetailPagerAdapter2(this, getSupportFragmentManager());
        if (viewPager != null) {
            viewPager.setAdapter(pagerAdapter);
            tabStrip.setViewPager(viewPager);
            tabStrip.setOnPageChangeListener(new NotificationPageChangeListener(this));
            int defaultIndex = getIntent().getIntExtra("extra_position", 0);
            viewPager.setCurrentItem(defaultIndex);
        }
    }

    
    /**
     * Callbacks for loader 0, which onNewIntent starts with the game id in its args.
     */
    private final LoaderManager.LoaderCallbacks detailLoaderCallbacks = new NotificationGameInfoLoaderCallbacks(this);

    /**
     * Appends parm as the pa value of the page path; for example, parm "42" gives
     * "/view/v1/page?id=1100&pa=42". The path is carried in a requestUrl header of a type 5
     * request.
     */
    final Request buildPageRequest(String parm) {
        Request request = new Request(5);
        request.addHeader("requestUrl", "/view/v1/page?id=1100&pa=" + parm);
        return request;
    }

    /**
     * Turns the loaded detail into the visible screen. The extras are written into the activity's
     * own intent before setupPager builds the adapter, so anything reading getIntent afterwards
     * sees the game id, package name, comment URL and page location. The order is pager, then
     * header binding, then hiding the cover.
     */
    final void loadDetailPage() {
        getIntent().putExtra("extra_gameid", gameId);
        getIntent().putExtra("extra_come_from", 0);

        if (gameDetail != null && !TextUtils.isEmpty(gameDetail.getPkgName())) {
            getIntent().putExtra("extra_pkgname", gameDetail.getPkgName());
        }

        if (gameDetail != null) {
            getIntent().putExtra("extra_comment_url", gameDetail.getCommentUrl());
            getIntent().putExtra("extra_page_location", PageLocation.GAME_LABEL_DETAILS_COMMENT.getValue());
        }
        setupPager();

        bindGameDetail();
        mainLayout.setVisibility(View.GONE);

    }

    /**
     * Serialises the detail through its toString into a bundle; gameDetail must be non-null here.
     */
    final Bundle buildDetailBundle() {
        Bundle args = new Bundle();
        args.putString("extra_game_detail_blob", gameDetail.toString());
        return args;
    }

    /**
     * Fills the header from gameDetail and sets the download button state. The body becomes
     * visible even when gameDetail is null.
     */
    private void bindGameDetail() {
        if (gameDetail != null) {
            // Loads the icon asynchronously, showing a placeholder drawable meanwhile.
            ImageUtils.asyncLoadImage(gameDetail.getIconUrl(), gameIconView, getResources().getDrawable(R.drawable.game_icon_placeholder));
            nameView.setText(gameDetail.getName());
            versionView.setText(gameDetail.getVersionName());

            // 设置标签文字
            if (TextUtils.isEmpty(gameDetail.getSubTitle())) {
                // An empty subtitle hides its view; a non-empty one sets the text but does not
                // switch visibility back on.
                subTitleView.setVisibility(View.GONE);
            } else {
                subTitleView.setText(gameDetail.getSubTitle());
            }

            developerName = gameDetail.getDeveloper();
            // INVISIBLE keeps the developer label and name in the layout's spacing, unlike GONE.
            if (TextUtils.isEmpty(developerName)) {
                developerLabelView.setVisibility(View.INVISIBLE);
                developerView.setVisibility(View.INVISIBLE);
            } else {

                // The developer name is rendered as HTML markup.
                developerView.setText(Html.fromHtml(developerName));
                developerView.setVisibility(View.VISIBLE);
                developerLabelView.setVisibility(View.VISIBLE);
            }

            // The compatibility rows show this device's model, GPU renderer and Android release;
            // taps on the section go to NotificationToggleClickListener.
            modelView.setText(Build.MODEL);
            gpuView.setText(DeviceUtils.getGpuRendererString());
            androidVersionView.setText(Build.VERSION.RELEASE);
            compatibilityLayout.setOnClickListener(new NotificationToggleClickListener(this));

            String updateTime = gameDetail.getUpdateTime();
            updateTimeView.setText(updateTime);

            // Without download links the button is hidden. With them, its label and tag follow the
            // current task, and it is shown only while fromTypeSix is 0.
            if (gameDetail.getDownloadLinks() != null) {

                updateDownloadButton(downloadTask);

                if (fromTypeSix == 0) {
                    downloadButton.setVisibility(View.VISIBLE);
                }

            } else {

                downloadButton.setVisibility(View.GONE);
            }
        }

        loadingView.setVisibility(View.VISIBLE);
    }


    /**
     * Callbacks for loader 1, which onNewIntent starts with no arguments.
     */
    private final LoaderManager.LoaderCallbacks compatibilityLoaderCallbacks 
            = new DetailLoaderCallbacks(this);

    /**
     * A null compatibility or result 3 hides the whole section. Otherwise the summary is rendered
     * as HTML, and the icon is the OK icon for result 0 and the warning icon for any other value;
     * for example, result 1 shows the warning.
     */
    void showCompatibility(GameCompatibility compatibility) {
        if (compatibility == null || compatibility.getResult() == 3) {
            compatibilityLayout.setVisibility(View.GONE);
        } else {
            summaryView.setText(Html.fromHtml(compatibility.getSummary()));
            detailTextView.setText(compatibility.getDetail());
            resultIconView.setImageResource(compatibility.getResult() == 0 ?  
                    R.drawable.ic_compat_result_ok : R.drawable.ic_compat_result_warning);
        }
    }

    /**
     * Chooses the download button's label, progress and tag. getPackageInfo throws
     * NameNotFoundException when the package is not installed, so reaching the try branch means
     * installed (tag 7) whatever the task state, and the catch branch maps the task state.
     */
    void updateDownloadButton(DownloadTaskInfo downloadTaskInfo) {
        try {
            getPackageManager().getPackageInfo(gameDetail.getPkgName(), 0);

            progressBar.setProgress(100);
            downloadStatusView.setText(getString(R.string.detail_btn_open));
            downloadButton.setTag(7);
        } catch (Exception e) {
            // No task: full bar, download label, tag 0.
            if (downloadTaskInfo == null) {
                progressBar.setProgress(100);
                downloadStatusView.setText(getString(R.string.detail_btn_download));
                downloadButton.setTag(0);
            } else if (downloadTaskInfo.getStatus() == 2
                    || downloadTaskInfo.getStatus() == 1 ) {
                // Status 1 or 2: pause label and tag 1, with the bar set from getDownloadType.
                progressBar.setProgress(downloadTaskInfo.getDownloadType());
                downloadStatusView.setText(getString(R.string.detail_btn_pause));
                downloadButton.setTag(1);
            } else if (downloadTaskInfo.getStatus() == 4) {
                progressBar.setProgress(downloadTaskInfo.getDownloadType());
                downloadStatusView.setText(getString(R.string.detail_btn_resume));
                downloadButton.setTag(2);
            } else if (downloadTaskInfo.getStatus() == 16) {
                progressBar.setProgress(100);
                downloadStatusView.setText(getString(R.string.detail_btn_retry));
                downloadButton.setTag(3);
            } else if (downloadTaskInfo.getStatus() == 8) {
                progressBar.setProgress(100);
                downloadStatusView.setText(getString(R.string.detail_btn_install));
                downloadButton.setTag(4);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        try {
            if (keyCode == KeyEvent.KEYCODE_BACK && viewPager != null && viewPager.getAdapter() != null) {
                // Back goes first to the fragment on the current tab if it implements
                // BackHandleable, and a true return consumes the key. Any exception, such as a
                // fragment that is not Scrollable failing the cast, is printed, and Back falls
                // through to super.
                Scrollable scrollable = (Scrollable) tabFragments.get(viewPager.getCurrentItem());
                if (scrollable != null && scrollable instanceof BackHandleable) {
                    if (((BackHandleable) scrollable).handleBackPressed()) {
                        return true;
                    }
                }
            }
        }catch (Exception e) {
            e.printStackTrace();
        }

        return super.onKeyDown(keyCode, event);
    }

}
