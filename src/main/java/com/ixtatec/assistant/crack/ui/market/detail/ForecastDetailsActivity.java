/*
 * Shows the detail page of an upcoming game whose id arrives in the "extra_gameid" intent extra.
 * onCreate builds a hidden header holding a PullLayout that joins a detail header and a tab pager,
 * then stacks a loading view over it. It then hands the launching intent to onNewIntent, which
 * restarts the detail loader for that id. When data arrives, onDataLoaded builds the tabs, binds
 * the forecast fields and hides the loading view. The want button toggles a locally stored want
 * state, adjusts the shown count, animates, and broadcasts that the state changed.
 */
package com.ixtatec.assistant.crack.ui.market.detail;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtatec.assistant.crack.DetailedRecord;
import com.ixtatec.assistant.crack.R;
import com.ixtatec.assistant.crack.request.Request;
import com.ixtatec.assistant.crack.request.RequestFactory;
import com.ixtatec.assistant.crack.request.RequestManager;
import com.ixtatec.assistant.crack.service.DownloadTaskManager;
import com.ixtatec.assistant.crack.ui.app.BaseActionBarActivity;
import com.ixtatec.assistant.crack.util.DateUtils;
import com.ixtatec.assistant.crack.util.ImageUtils;
import com.ixtatec.assistant.crack.util.PreferencesUtils;
import com.astuetz.PagerSlidingTabStrip;
import com.ixtatec.assistant.crack.widgets.ToastHelper;
import com.tendcloud.tenddata.TCAgent;

import java.util.HashMap;
import java.util.Map;

public class ForecastDetailsActivity extends BaseActionBarActivity implements View.OnClickListener {

    /**
     * Holds two tab titles, share and comment; tabTitleIdsCompat adds the favor title between
     * them, making three.
     */
    static final int[] tabTitleIds = new int[]{R.string.gs_share,
            R.string.comment};
    static final int[] tabTitleIdsCompat = new int[]{R.string.gs_share,
            R.string.gs_favor, R.string.comment};
    private FrameLayout contentContainer;
    /**
     * Read only in onCreate, so a later intent delivered through onNewIntent keeps the first
     * intent's values; defaults to 0 when the extra is absent.
     */
    int fromType;
    String gameId;
    private String fromInfo;
    private View headerView;
    private Animation unwantAnimation;
    private Animation wantAnimation;
    /**
     * Set in onResume and subtracted in onPause to get the time spent on screen.
     */
    private long resumeTime;

    String title;
    boolean loaded;

    private PagerSlidingTabStrip tabStrip;
    private ViewPager pager;
    private ForecastPagerAdapter pagerAdapter;
    /**
     * Pages indexed by pager position; setupTabs reads position 0 and onKeyDown reads the current
     * position.
     */
    SparseArray fragments = new SparseArray<>();

    private ImageView iconView;
    private TextView nameView;
    private TextView dateView;
    private TextView wantCountView;
    private LinearLayout wantCountLayout;
    private TextView linkView;
    private TextView infoView;
    private TextView linkIconView;

    // Want Action
    FrameLayout wantButton;
    ImageView wantIcon;
    ImageView wantAnimIcon;

    DetailedRecord forecast;
    /**
     * setupTabs restores the pager to this position; bindForecast shows the want button only while
     * it is 0.
     */
    int currentTab = 0;
    private View loadingView;
    private PullLayout pullLayout;

    /**
     * One listener serves both the want and unwant animations.
     */
    Animation.AnimationListener animationListener = new ButtonToggleAnimationListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflated without a parent and kept GONE until bindForecast makes it visible after data
        // loads.
        headerView = LayoutInflater.from(this).inflate(R.layout.activity_forecast_top, null);
        headerView.setVisibility(View.GONE);

        // want pull down layout
        wantButton = (FrameLayout) headerView.findViewById(R.id.want_pull_down);
        wantIcon = (ImageView) headerView.findViewById(R.id.want_icon);
        wantAnimIcon = (ImageView) headerView.findViewById(R.id.want_icon_anim);
        wantButton.setOnClickListener(this);

        LinearLayout holder = (LinearLayout) headerView.findViewById(R.id.holder);
        // Must be built before onNewIntent runs at the end of onCreate, because onNewIntent calls
        // pullLayout.scrollToTop.
        pullLayout = new PullLayout(this, createTabPager(), createDetailHeader(),
                new ForecastPageScrollChecker(this));
        holder.addView(pullLayout);

        fromType = getIntent().getIntExtra("extra_fromtype", 0);
        fromInfo = getIntent().getStringExtra("extra_frominfo");

        // Must exist before onNewIntent, which shows it, and onDataLoaded hides it again. It is
        // added after headerView, so the FrameLayout draws it on top.
        loadingView = LayoutInflater.from(this).inflate(R.layout.loading_progress, null);
        contentContainer = new FrameLayout(this);
        contentContainer.addView(headerView);
        contentContainer.addView(loadingView);

        setContentView(contentContainer);

        // Both animations are loaded once here and reused on every tap.
        wantAnimation = AnimationUtils.loadAnimation(this, R.anim.btn_want_anim_enter);
        wantAnimation.setAnimationListener(animationListener);
        unwantAnimation = AnimationUtils.loadAnimation(this, R.anim.btn_want_anim_exit);
        unwantAnimation.setAnimationListener(animationListener);

        setActionBarTitle("\u65B0\u6E38\u9884\u544A");

        // Sends the launching intent down the same path as later intents, so the first load and
        // each new game id share one code path.
        onNewIntent(getIntent());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page id 8 pairs with trackPageLeave(8, ...) in onPause. For example, a resume at 1000 ms
        // and a pause at 4500 ms reports 3500 ms.
        DownloadTaskManager.trackPageEnter(8);
        resumeTime = System.currentTimeMillis();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.lantevik.plugin.enabled");

        TCAgent.onEvent(this, "\u65B0\u6E38\u9884\u544A\u8be6\u60c5\u9875");
        TCAgent.onPageStart(this, "\u65B0\u6E38\u9884\u544A\u8be6\u60c5\u9875");
    }

    @Override
    public void onPause() {
        DownloadTaskManager.trackPageLeave(8, System.currentTimeMillis() - resumeTime);
        super.onPause();
        TCAgent.onPageEnd(this,"\u65B0\u6E38\u9884\u544A\u8be6\u60c5\u9875");
    }

    @Override
    public void onClick(View v) {
        if (v == wantButton) {
            // updateWantState sets this tag to "wanted" or "unwanted", and the tag decides which
            // branch a tap takes.
            if (wantIcon.getTag().toString().equals("wanted")) {
                // unwant
                PreferencesUtils.removeWant(this, gameId);
                // Decrements the displayed count text; for example, "5" becomes "4". Reaching 0
                // hides the count layout with INVISIBLE, which keeps its space in the layout.
                wantCountView.setText("" + (Integer.parseInt(wantCountView.getText().toString()) - 1));
                if (Integer.parseInt(wantCountView.getText().toString()) == 0) {
                    wantCountLayout.setVisibility(View.INVISIBLE);
                }
                wantIcon.setImageResource(R.drawable.btn_want);
                wantAnimIcon.setVisibility(View.VISIBLE);
                wantAnimIcon.startAnimation(unwantAnimation);
                ToastHelper.show(R.string.toast_remove_forecast, true);
                // UnwantedRunnable runs 500 ms later through a Handler on the main thread, after
                // the exit animation has started.
                new Handler().postDelayed(new UnwantedRunnable(this), 500);
            } else {
                // want
                Map<String, String> weiboMap = new HashMap<String, String>();
                weiboMap.put("游戏名称", forecast.getDescription());
                weiboMap.put("ForecastGameId", String.valueOf(gameId));

                TCAgent.onEvent(this, "新游预告详情页想玩按钮", "详情页", weiboMap);
                // Stores want state 1, the value updateWantState maps to the "wanted" icon and
                // tag.
                PreferencesUtils.setWantState(this, gameId, 1);
                // Request type 19 tells the server about the want; the unwant branch sends
                // nothing.
                submitWantRequest();
                wantAnimIcon.setVisibility(View.VISIBLE);
                wantAnimIcon.startAnimation(wantAnimation);
                // Increments the displayed count; for example, "0" becomes "1". Since the result
                // is then above 0, the count layout is shown again.
                wantCountView.setText("" + (Integer.parseInt(wantCountView.getText().toString()) + 1));
                if (Integer.parseInt(wantCountView.getText().toString()) > 0) {
                    wantCountLayout.setVisibility(View.VISIBLE);
                }
                ToastHelper.show(R.string.toast_want_forecast, true);
                // WantedRunnable runs 500 ms after the enter animation starts.
                new Handler().postDelayed(new WantedRunnable(this), 500);
            }
            // Sent after either branch, so listeners hear about both want and unwant changes.
            sendBroadcast(new Intent("com.lantevik.forecast.state.changed"));
        } else if (v.getId() == R.id.report_info && forecast != null) {
        }
    }

    /**
     * Request type 19 carries the game id with caching turned off. It is sent without a callback,
     * so its reply is not handled here.
     */
    private void submitWantRequest() {
        Request request = new Request(19);
        request.put("extra_game_id", gameId);
        request.setNeedCache(false);
        RequestManager.getInstance().send(request, null);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest intent.
        setIntent(intent);
        // Shown for every new id until onDataLoaded hides it.
        loadingView.setVisibility(View.VISIBLE);
        gameId = intent.getStringExtra("extra_gameid");
        if (TextUtils.isEmpty(gameId)) {
            ToastHelper.show(R.string.toast_no_gameid, true);
            // An empty or missing id leaves nothing to load, so the activity shows a toast and
            // closes.
            finish();
        } else {
            // Resets the pull layout so a newly loaded game starts at the top.
            pullLayout.scrollToTop();
            // restartLoader discards any existing loader 0 so the current game id is loaded. Loader
            // 1 goes too, so that its initLoader loads the new game's compatibility.
            getSupportLoaderManager().destroyLoader(1);
            getSupportLoaderManager().restartLoader(0, null, detailLoaderCallbacks);
        }
    }

    /**
     * Field initializers run at construction, before onCreate, so these callbacks exist by the
     * time onCreate reaches onNewIntent.
     */
    private final LoaderManager.LoaderCallbacks detailLoaderCallbacks =
            new ForecastLoaderCallbacks(this);

    final LoaderManager.LoaderCallbacks compatibilityLoaderCallbacks =
            new CompatLoaderCallbacks(this);

    private View createDetailHeader() {
        LinearLayout wrap = new LinearLayout(this);
        wrap.setOrientation(LinearLayout.VERTICAL);
        // The wrapper fills the width and takes the header's height.
        ViewGroup.LayoutParams lParam = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        wrap.setLayoutParams(lParam);

        View head = LayoutInflater.from(this)
                .inflate(R.layout.game_brief_player_style_forecast, null);

        iconView = (ImageView) head.findViewById(R.id.icon_view);
        nameView = (TextView) head.findViewById(R.id.name_view);
        dateView = (TextView) head.findViewById(R.id.date_view);
        wantCountView = (TextView) head.findViewById(R.id.playercountview);
        linkView = (TextView) head.findViewById(R.id.report_info);
        wantCountLayout = (LinearLayout) head.findViewById(R.id.want_counts);
        infoView = (TextView) head.findViewById(R.id.info_view);
        linkIconView = (TextView) head.findViewById(R.id.report_info);

        // Taps on the link go to onClick.
        linkView.setOnClickListener(this);

        wrap.addView(head);

        return wrap;
    }

    private View createTabPager() {
        View header = LayoutInflater.from(this).inflate(R.layout.activity_forecast, null);

        tabStrip = (PagerSlidingTabStrip) header
                .findViewById(R.id.activity_detail_forecast_pager_strip);
        pager = (ViewPager) header.findViewById(R.id.activity_detail_forecast_pager);
        // Keeps two pages on each side of the current one alive, so a pager of three pages keeps
        // all of them.
        pager.setOffscreenPageLimit(2);

        return header;
    }

    /**
     * Called once a load finishes. It binds the tabs, then the fields, and only then removes the
     * loading view, so the loading view covers the page while it fills.
     */
    final void onDataLoaded() {
        setupTabs();
        bindForecast();
        loadingView.setVisibility(View.GONE);
    }

    private void setupTabs() {
        // The pager reuses a description page built for an earlier game, whose arguments hold that
        // game's text, so they take this game's.
        Fragment description = (Fragment) fragments.get(0);
        if (description != null) {
            description.getArguments().putBoolean("extra_has_html_desc", loaded);
            description.getArguments().putString("extra_desc", title);
        }
        // A new adapter is built on each load, and setCurrentItem then returns the pager to the
        // tab held in currentTab.
        pagerAdapter = new ForecastPagerAdapter(this, getSupportFragmentManager());
        pager.setAdapter(pagerAdapter);

        tabStrip.setViewPager(pager);
        // ForecastPageChangeListener receives page changes through the tab strip.
        tabStrip.setOnPageChangeListener(new ForecastPageChangeListener(this));

        pager.setCurrentItem(currentTab);
    }

    private void bindForecast() {
        if (forecast != null) {
            // getTitle is passed as the icon image address, with default_icon as the fallback
            // drawable.
            ImageUtils.asyncLoadImage(forecast.getTitle(), iconView,
                    getResources().getDrawable(R.drawable.default_icon));

            nameView.setText(forecast.getDescription());
            // The date text comes from getSecondaryName, converted by DateUtils and inserted into
            // the forecast_date_format string.
            dateView.setText(String.format(getResources().getString(R.string.forecast_date_format),
                    DateUtils.getDateString(forecast.getSecondaryName())));

            // The server count comes from getRank; updateWantState below may override it.
            wantCountView.setText("" + forecast.getRank());

            // Only the first label is shown, and only when one exists.
            if (forecast.getLabelCount() > 0) {
                infoView.setText(forecast.getLabel(0));
            }

            String link = forecast.getReason();
            // An empty reason hides both link views with INVISIBLE, which keeps their space.
            // Otherwise the text is wrapped in <u> tags and rendered as HTML, so it shows
            // underlined.
            if (TextUtils.isEmpty(link)) {
                linkIconView.setVisibility(View.INVISIBLE);
                linkView.setVisibility(View.INVISIBLE);
            } else {
                linkView.setText(Html.fromHtml("<u>" + link + "</u>"));
                linkView.setVisibility(View.VISIBLE);
                linkIconView.setVisibility(View.VISIBLE);
            }

            if (hasForecast()) {
                // Runs after the count is set from getRank, so its change of a zero count to "1"
                // is not overwritten.
                updateWantState();
                if (currentTab == 0) {
                    wantButton.setVisibility(View.VISIBLE);
                }
            } else {
                wantButton.setVisibility(View.GONE);
            }
        }
        // The header is shown even when forecast is null.
        headerView.setVisibility(View.VISIBLE);
    }

    private void updateWantState() {
        // Any stored state other than 1, including 0, shows the want icon. For state 1 with a
        // server rank of 0, the count shows "1" so that the user's own want appears.
        switch (PreferencesUtils.getWantState(this, gameId)) {
            case 1:
                wantIcon.setImageResource(R.drawable.btn_unwant);
                wantIcon.setTag("wanted");
                if (forecast.getRank() == 0) {
                    wantCountView.setText("1");
                }
                break;
            case 0:
            default:
                wantIcon.setImageResource(R.drawable.btn_want);
                wantIcon.setTag("unwanted");
                break;
        }
    }

    final boolean hasForecast() {
        return forecast != null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Offers the back key to the current page first: if that fragment is BackHandleable and
        // handleBackPressed returns true, the key is consumed. Any exception, such as a
        // ClassCastException when the page isn't Scrollable, is printed, and the key falls through
        // to the default handling.
        try {
            if (keyCode == KeyEvent.KEYCODE_BACK && pager != null && pager.getAdapter() != null) {
                int currentPage = pager.getCurrentItem();
                Scrollable scrollable = (Scrollable) fragments.get(currentPage);
                if (scrollable != null && scrollable instanceof BackHandleable) {
                    if (((BackHandleable) scrollable).handleBackPressed()) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Puts the id under "forecast_game_id". The compatibility request below uses "EXTRA_GAME_ID"
     * plus a flag asking for compatibility data.
     */
    Request buildForecastRequest(String gameId) {
        final Request request = RequestFactory.forecastDetail();
        request.put("forecast_game_id", gameId);

        return request;
    }

    final Request buildCompatibilityRequest(String gameId) {
        final Request request = RequestFactory.compatibility();
        request.put("EXTRA_GAME_ID", gameId);
        request.putBoolean("EXTRA_GET_COMPATIBILITY", true);

        return request;
    }
}
