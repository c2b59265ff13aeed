package com.ixtatec.assistant.crack.ui.lantevik;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.astuetz.PagerSlidingTabStrip;
import com.ixtatec.assistant.crack.R;
import com.ixtatec.assistant.crack.ui.app.BaseActionBarActivity;
import com.ixtatec.assistant.crack.util.PreferencesUtils;

/**
 * The same two pages as LanteVikActivity, opened from the upgrade notification.
 */
public class LanteVikForNotificationActivity extends BaseActionBarActivity {

    static int[] titleIds = new int[]{R.string.my_games_tab_installed, R.string.my_games_tab_upgradable};

    int upgradableCount;
    NotificationPagerAdapter adapter;
    private PagerSlidingTabStrip tabStrip;
    /**
     * The preferences keep their listeners weakly, so this field keeps it alive.
     */
    private NotificationUpgradeCountListener countListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lantevik);
        setActionBarTitle(getString(R.string.my_games));
        upgradableCount = PreferencesUtils.getUpgradableGamesCount();
        adapter = new NotificationPagerAdapter(this, getSupportFragmentManager());
        ViewPager viewPager = (ViewPager) findViewById(R.id.view_pager);
        viewPager.setAdapter(adapter);
        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        tabStrip.setViewPager(viewPager);
        countListener = new NotificationUpgradeCountListener(this);
        PreferencesUtils.setUpgradableGamesCountChangeListener(countListener);
    }

    /**
     * The strip draws its titles once; it is told again whenever the pager titles change.
     */
    void refreshTitles() {
        tabStrip.notifyDataSetChanged();
    }
}
