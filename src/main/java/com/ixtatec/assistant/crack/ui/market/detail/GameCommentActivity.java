/*
 * Hosts a BrowserFragment that shows the comment page named by the "comment_url" extra, with a
 * fixed forum address as the fallback. The back key first steps back in the browser's own history.
 * Each visible span is reported to DownloadTaskManager as page 14.
 */
package com.ixtatec.assistant.crack.ui.market.detail;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.ixtatec.assistant.crack.R;
import com.ixtatec.assistant.crack.service.DownloadTaskManager;
import com.ixtatec.assistant.crack.ui.app.BaseActionBarActivity;
import com.ixtatec.assistant.crack.ui.browser.BrowserFragment;
import com.ixtatec.assistant.crack.ui.browser.PageLocation;

public class GameCommentActivity extends BaseActionBarActivity {
	private BrowserFragment browserFragment;
	private long startTime;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.game_commit_comment_layout);
		setActionBarTitle(getString(R.string.comment));
		// The fragment is added only on first creation. After recreation the fragment manager
		// restores it, and it is found again by the class's simple name; adding it again would put
		// two browsers in content_frame.
		if (savedInstanceState == null) {
			final Intent intent = getIntent();
			String url = intent.getStringExtra("comment_url");
			if (TextUtils.isEmpty(url)) {
				// Used when the extra is missing or empty.
				url = "http://forum.example/forum/";
			}
			Bundle bundle = new Bundle();
			// These three keys tell the fragment to show progress, which address to open first,
			// and which page location to report.
			bundle.putBoolean("com.ixtatec.assistant.ui.app.BrowserFragment.EXTRA_SHOW_PROGRESS", true);
			bundle.putString("com.ixtatec.assistant.ui.app.BrowserFragment.EXTRA_INDEX_URL", url);
			bundle.putInt("com.ixtatec.assistant.ui.app.BrowserFragment.EXTRA_PAGE_LOCATION",
					PageLocation.GAME_PACKAGE_COMMIT_COMMENT.getValue());

			browserFragment = BrowserFragment.newInstance(bundle);
			getSupportFragmentManager().beginTransaction().add(R.id.content_frame, browserFragment, BrowserFragment.class.getSimpleName()).commit();

		} else {
			browserFragment = (BrowserFragment) getSupportFragmentManager().findFragmentByTag(BrowserFragment.class.getSimpleName());
		}
	}
	
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	if (keyCode == KeyEvent.KEYCODE_BACK && browserFragment != null ) {
    		// goBackIfPossible reports whether the browser consumed the key; if it did not, the
    		// normal back handling runs.
    		boolean used = browserFragment.goBackIfPossible();
    		if (used) {
    			return true;
    		}
    	}
        return super.onKeyDown(keyCode, event); // 继续使用原生的后退处理
    }
    
    @Override
	public void onResume() {
		super.onResume();
		DownloadTaskManager.trackPageEnter(14);
		startTime = System.currentTimeMillis();
	}
	
	@Override
	public void onPause() {
		// Reports the time since onResume; for example, a resume at 10000 ms and a pause at 12000
		// ms reports 2000 ms.
		DownloadTaskManager.trackPageLeave(14, System.currentTimeMillis() - startTime);
		super.onPause();
	}
	
}
