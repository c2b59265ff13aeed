package com.ixtatec.assistant.crack.ui.lantevik;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.astuetz.PagerSlidingTabStrip;
import com.ixtatec.assistant.crack.R;
import com.ixtatec.assistant.crack.ui.app.BaseActionBarActivity;
import com.ixtatec.assistant.crack.util.PreferencesUtils;

/**
 * "My games": the installed and imported games (MyGamesFragment) and the upgradable ones
 * (LanteVikFragment2), whose tab title carries the stored count of upgrades not ignored.
 */
public class LanteVikActivity extends BaseActionBarActivity {

    static int[] titleIds = new int[]{R.string.my_games_tab_installed, R.string.my_games_tab_upgradable};

    int upgradableCount;
    LanteVikPagerAdapter adapter;
    private PagerSlidingTabStrip tabStrip;
    /**
     * The preferences keep their listeners weakly, so this field keeps it alive.
     */
    private UpgradeCountListener countListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lantevik);
        setActionBarTitle(getString(R.string.my_games));
        upgradableCount = PreferencesUtils.getUpgradableGamesCount();
        adapter = new LanteVikPagerAdapter(this, getSupportFragmentManager());
        ViewPager viewPager = (ViewPager) findViewById(R.id.view_pager);
        viewPager.setAdapter(adapter);
        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        tabStrip.setViewPager(viewPager);
        countListener = new UpgradeCountListener(this);
        PreferencesUtils.setUpgradableGamesCountChangeListener(countListener);
    }

    /**
     * The strip draws its titles once; it is told again whenever the pager titles change.
     */
    void refreshTitles() {
        tabStrip.notifyDataSetChanged();
    }
}
