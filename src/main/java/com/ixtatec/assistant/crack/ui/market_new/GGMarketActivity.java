package com.ixtatec.assistant.crack.ui.market_new;

import android.content.Intent;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.astuetz.PagerSlidingTabStrip;
import com.ixtatec.assistant.crack.IPlayApplication;
import com.ixtatec.assistant.crack.R;
import com.ixtatec.assistant.crack.util.PreferencesUtils;

/**
 * The launcher: a splash until the home page has loaded, five tabs (home, ranking, featured,
 * categories, manage), a drawer, the new-version mark with the upgrade check, and a one-pixel GL
 * surface that reads the GPU's name once.
 */
public class GGMarketActivity extends BaseActivity {
    public static GGMarketActivity instance;
    /** Set when page 1 has loaded or failed; the splash stays until then. */
    static boolean isBusy;

    String[] tabNames;
    ViewPager viewPager;
    /** The manage tab (position 4): downloads and local packages. */
    Fragment badgeManager;
    DrawerLayout drawerLayout;
    boolean drawerOpen;
    MenuIconDrawable menuIconDrawable;
    /** The new-version mark on the menu icon. */
    View splashImage;
    private View splashView;
    private PollingCountDownTimer splashTimer;
    /** Loader 0: which wanted forecast games are out. */
    final WantedLoaderCallbacks wantedLoaderCallbacks = new WantedLoaderCallbacks(this);
    private final SelfUpgradeLoaderCallbacks upgradeLoaderCallbacks = new SelfUpgradeLoaderCallbacks(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        PreferencesUtils.setTabBarHeight(getResources().getDimensionPixelSize(R.dimen.market_tab_bar_height));
        super.onCreate(savedInstanceState);
        instance = this;
        isBusy = false;
        setContentView(R.layout.activity_gg_market);
        setPopupAllowed(true);
        this.tabNames = getResources().getStringArray(R.array.market_tab_names);
        this.splashView = findViewById(R.id.splash_view);
        this.splashImage = findViewById(R.id.update_dot);
        this.drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        this.menuIconDrawable = new MenuIconDrawable(this);
        ImageView menuIcon = (ImageView) findViewById(R.id.menu_icon);
        menuIcon.setImageDrawable(this.menuIconDrawable);
        menuIcon.setOnClickListener(new MenuIconClickListener(this));
        this.drawerLayout.addDrawerListener(new MarketDrawerListener(this));
        View.OnClickListener entryListener = new DrawerEntryClickListener(this);
        findViewById(R.id.drawer_search).setOnClickListener(entryListener);
        findViewById(R.id.drawer_forum).setOnClickListener(entryListener);
        findViewById(R.id.drawer_necessary).setOnClickListener(entryListener);
        findViewById(R.id.drawer_downloads).setOnClickListener(entryListener);
        findViewById(R.id.drawer_my_games).setOnClickListener(entryListener);
        findViewById(R.id.drawer_assist_area).setOnClickListener(entryListener);

        this.badgeManager = MarketTabsFragment.newInstance(null);
        this.viewPager = (ViewPager) findViewById(R.id.market_pager);
        this.viewPager.setAdapter(new MarketPagerAdapter(this, getSupportFragmentManager()));
        ((PagerSlidingTabStrip) findViewById(R.id.market_tabs)).setViewPager(this.viewPager);

        this.splashTimer = new PollingCountDownTimer(this, 30000, 500);
        this.splashTimer.start();
        if (!PreferenceManager.getDefaultSharedPreferences(this).contains("gpu_renderer")) {
            GLSurfaceView surface = new GLSurfaceView(this);
            surface.setRenderer(new GpuInfoRenderer(this));
            ((ViewGroup) this.splashView.getParent()).addView(surface, 0, new FrameLayout.LayoutParams(1, 1));
        }
        getSupportLoaderManager().initLoader(0, null, this.wantedLoaderCallbacks);
        getSupportLoaderManager().initLoader(1, null, this.upgradeLoaderCallbacks);
        new VersionCheckThread(this).start();
        handleIntent(getIntent());
    }

    /**
     * Hides the splash and stops its countdown, whose end would close the screen.
     */
    void hideSplash() {
        this.splashView.setVisibility(View.GONE);
        if (this.splashTimer != null) {
            this.splashTimer.cancel();
            this.splashTimer = null;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleIntent(intent);
    }

    /**
     * extra_come_from 10 (the downloads view) opens the manage tab on its download list, 6 the
     * home tab.
     */
    private void handleIntent(Intent intent) {
        int comeFrom = intent.getIntExtra("extra_come_from", 0);
        if (comeFrom == 10) {
            this.viewPager.setCurrentItem(4);
            ((MarketTabsFragment) this.badgeManager).selectTab(0);
        } else if (comeFrom == 6) {
            this.viewPager.setCurrentItem(0);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        IPlayApplication.pluginName = GGMarketActivity.class.getName();
    }

    @Override
    protected void onDownloadsChanged() {
        ((MarketTabsFragment) this.badgeManager).refreshTabs();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.splashTimer != null) {
            this.splashTimer.cancel();
        }
        dismissPopup();
        if (instance == this) {
            instance = null;
        }
    }
}
