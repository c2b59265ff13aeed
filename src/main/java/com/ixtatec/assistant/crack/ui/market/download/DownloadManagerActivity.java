/*
 * Shows the download manager screen as a ViewPager holding one DownloadListFragment. Between
 * onResume and onPause it measures how long the page stays visible and reports the start and the
 * duration to DownloadTaskManager under page id 11.
 */
package com.ixtatec.assistant.crack.ui.market.download;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.ixtatec.assistant.crack.R;
import com.ixtatec.assistant.crack.service.DownloadTaskManager;
import com.ixtatec.assistant.crack.ui.app.BaseActionBarActivity;
import com.ixtatec.assistant.crack.widgets.DownloadPagerAdapter;

public class DownloadManagerActivity extends BaseActionBarActivity {

    private long resumeTime;

    private DownloadListFragment downloadController;

    private ViewPager viewPager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_downloadcente);
        setActionBarTitle(getString(R.string.download_manager));
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        // The fragment is created with a null argument and kept in a field.
        downloadController = DownloadListFragment.newInstance(null);
        viewPager.setAdapter(new DownloadPagerAdapter(getSupportFragmentManager(),
                downloadController));
    }

    @Override
    public void onResume() {
        super.onResume();
        DownloadTaskManager.onPageStart(11);
        resumeTime = System.currentTimeMillis();
    }

    @Override
    public void onPause() {
        // The duration is computed before super.onPause. It uses the timestamp from the latest
        // onResume, so each visible stretch is reported once.
        long duration = System.currentTimeMillis() - resumeTime;
        DownloadTaskManager.onPageEnd(11, duration);
        super.onPause();
    }
}
