package com.ixtatec.assistant.crack.ui.app;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;

import com.ixtatec.assistant.crack.R;
import com.ixtatec.assistant.crack.ui.market.download.DownloadRepository;
import com.ixtatec.assistant.crack.ui.market_new.DownloadContentObserver;
import com.ixtatec.assistant.crack.util.SystemInfo;
import com.lantevik.download.providers.downloads.DownloadsContract;
import com.umeng.analytics.MobclickAgent;

/**
 * Base of the screens with an action bar: a title, the report and share items, a dialog when
 * there is no network, and the number of running downloads fed by DownloadBroadcastReceiver.
 * While resumed it keeps the saved download records in step with the downloads, as the market
 * screens do, so a page shown here hears that its download finished.
 */
public class BaseActionBarActivity extends AppCompatActivity {
    Dialog networkDialog;
    int downloadingCount;
    private final BroadcastReceiver downloadReceiver = new DownloadBroadcastReceiver(this);
    private final ContentObserver downloadObserver = new DownloadContentObserver(this);
    private GestureDetector swipeBackDetector;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_no_network, null);
        view.findViewById(R.id.btn_network_settings).setOnClickListener(new WirelessSettingsClickListener(this));
        networkDialog = new AlertDialog.Builder(this).setView(view).create();
        if (isSwipeBackEnabled()) {
            swipeBackDetector = new GestureDetector(this, new SwipeBackGestureListener(this));
        }
    }

    /** Whether the report and share items are shown. */
    public boolean isActionBarEnabled() {
        return false;
    }

    /** Whether a swipe to the right goes back. */
    public boolean isSwipeBackEnabled() {
        return false;
    }

    public void setActionBarTitle(String title) {
        setTitle(title);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);
        }
    }

    public void setTitleText(String title) {
        setActionBarTitle(title);
    }

    public void updateDownloadingCount(int count) {
        downloadingCount = count;
    }

    public void updateUninstalledCount(int count) {
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (isActionBarEnabled()) {
            getMenuInflater().inflate(R.menu.action_bar_report_share, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (swipeBackDetector != null && swipeBackDetector.onTouchEvent(ev)) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (SystemInfo.checkConnectivity(this)) {
            networkDialog.dismiss();
        } else if (!networkDialog.isShowing()) {
            networkDialog.show();
        }
        IntentFilter filter = new IntentFilter("com.lantevik.download.intent.action.EXTCUTING_DOWNLOAD");
        filter.addAction("com.lantevik.download.intent.action.DELETE_DOWNLOAD");
        registerReceiver(downloadReceiver, filter);
        getContentResolver().registerContentObserver(DownloadsContract.CONTENT_URI, true, downloadObserver);
        DownloadRepository.getInstance(this).syncDownloadStatus();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        unregisterReceiver(downloadReceiver);
        getContentResolver().unregisterContentObserver(downloadObserver);
        MobclickAgent.onPause(this);
    }

    @Override
    public void onDestroy() {
        networkDialog.dismiss();
        super.onDestroy();
    }
}
