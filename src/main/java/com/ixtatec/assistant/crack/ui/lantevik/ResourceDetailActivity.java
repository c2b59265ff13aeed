package com.ixtatec.assistant.crack.ui.lantevik;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.astuetz.PagerSlidingTabStrip;
import com.ixtatec.assistant.crack.R;
import com.ixtatec.assistant.crack.provider.resource.ResourceItem;
import com.ixtatec.assistant.crack.ui.app.BaseActionBarActivity;

/**
 * One resource (extra_resource) of a game (extra_pkgname): its detail with votes and the download
 * or use button, and its tutorial page. An installed assist can be removed from the game here.
 */
public class ResourceDetailActivity extends BaseActionBarActivity implements View.OnClickListener {

    /** Tab titles of the plugin manager's page. */
    static int[] pageTitles = new int[]{R.string.resource_tab_detail, R.string.resource_tab_help};
    /** Tab titles of the other resources. */
    static int[] altPageTitles = new int[]{R.string.resource_tab_detail, R.string.resource_tab_tutorial};

    ResourceItem resourceItem;
    int currentPage;
    private View loadingView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resource_detail);
        resourceItem = getIntent().getParcelableExtra("extra_resource");
        setActionBarTitle(resourceItem.getDetail().getDisplayName());
        loadingView = findViewById(R.id.resource_detail_loading);
        View uninstallButton = findViewById(R.id.resource_uninstall_button);
        uninstallButton.setVisibility(resourceItem.isDownloaded() ? View.VISIBLE : View.GONE);
        uninstallButton.setOnClickListener(this);

        ViewPager viewPager = (ViewPager) findViewById(R.id.view_pager);
        viewPager.setAdapter(new DetailPagerAdapter(this, getSupportFragmentManager()));
        PagerSlidingTabStrip tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        tabStrip.setViewPager(viewPager);
        tabStrip.setOnPageChangeListener(new PageChangeListener(this));
    }

    void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
    }

    void hideLoading() {
        loadingView.setVisibility(View.GONE);
    }

    /**
     * The remove button asks first.
     */
    @Override
    public void onClick(View v) {
        new AlertDialog.Builder(this)
                .setMessage(getString(R.string.resource_uninstall_confirm, resourceItem.getDetail().getDisplayName()))
                .setPositiveButton(R.string.ok, new UninstallClickListener(this))
                .setNegativeButton(R.string.cancel, new DismissClickListener(this))
                .show();
    }
}
