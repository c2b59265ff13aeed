/*
 * Hosts a MarketDetailFragment that receives the launching intent's extras as its arguments, under
 * a game-filter title with a back button. The activity publishes itself in the static instance
 * field. loadFilters starts loader 510 with a new bundle, or restarts it if it already exists.
 * Each visible span is reported as page 56.
 */
package com.ixtatec.assistant.crack.ui.market.detail;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.TextView;

import com.ixtatec.assistant.crack.IPlayApplication;
import com.ixtatec.assistant.crack.R;
import com.ixtatec.assistant.crack.service.DownloadTaskManager;
import com.ixtatec.assistant.crack.ui.market_new.BaseActivity;
import com.tendcloud.tenddata.TCAgent;

public class GameFilterActivity extends BaseActivity {
	private MarketDetailFragment filterFragment;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.show_filter_rm_comment_activity);
		// Set on every creation, so instance points at the newest GameFilterActivity.
		instance = this;
		
		final Intent intent = getIntent();
		Bundle filterBundle = intent.getExtras();
		// On recreation the fragment manager has already restored the fragment, so it is looked up
		// by tag. If none is found, or on first creation, a new one is added below.
		if (savedInstanceState != null) {
			filterFragment = (MarketDetailFragment) getSupportFragmentManager()
					.findFragmentByTag(MarketDetailFragment.class.getSimpleName());
		}
		if (filterFragment == null) {
			filterFragment = MarketDetailFragment.newInstance(filterBundle);

			getSupportFragmentManager().beginTransaction()
					.add(R.id.content, filterFragment, MarketDetailFragment.class.getSimpleName()).commit();
		}
		
		((TextView)findViewById(R.id.main_text)).setText(R.string.game_filter);
		// The back button's listener is handed this activity.
		findViewById(R.id.back).setOnClickListener(new BackButtonListener(this));
		setTitle(R.string.game_filter);
	}
	
	
    private long resumeTime;
	@Override
	public void onResume() {
		super.onResume();
		DownloadTaskManager.trackPageEnter(56);
		resumeTime = System.currentTimeMillis();
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.lantevik.plugin.enabled");
		TCAgent.onPageStart(this, "游戏筛选页");
		TCAgent.onEvent(this, "游戏筛选页");
		// Records this class's name in IPlayApplication.pluginName each time the screen resumes.
		IPlayApplication.pluginName = GameFilterActivity.class.getName();
	}
	
	public static GameFilterActivity instance;
	
    @Override
    public void onPause() {
        DownloadTaskManager.trackPageLeave(56, System.currentTimeMillis() - resumeTime);
    	super.onPause();
        TCAgent.onPageEnd(this,"游戏筛选页");
    }

	public void loadFilters(Bundle bundle) {
		// restartLoader is used when loader 510 exists because initLoader would reuse the existing
		// loader and ignore the new bundle. On first use, initLoader creates the loader with the
		// bundle.
		if (getSupportLoaderManager().getLoader(510)!=null) {
			getSupportLoaderManager().restartLoader(510, bundle, loaderCallbacks);
		}else {
			getSupportLoaderManager().initLoader(510, bundle, loaderCallbacks);
		}
	}
}
