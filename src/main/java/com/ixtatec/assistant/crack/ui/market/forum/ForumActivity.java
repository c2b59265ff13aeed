/*
 * Hosts the forum screen: one ForumFragment in a container, back presses that first walk back
 * through the forum's web history, and timing of the visit for statistics. onResume stores the
 * start time that onPause turns into a duration for event 51. Both also mark the page's start and
 * end with TCAgent under the same page label.
 */
package com.ixtatec.assistant.crack.ui.market.forum;

import android.os.Bundle;

import com.ixtatec.assistant.crack.R;
import com.ixtatec.assistant.crack.service.DownloadTaskManager;
import com.ixtatec.assistant.crack.ui.app.BaseActionBarActivity;
import com.tendcloud.tenddata.TCAgent;

public class ForumActivity extends BaseActionBarActivity {

    ForumFragment forumFragment;
    private long pageStartTime;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forum);
        setTitleText(getString(R.string.forum_title));

        // After recreation the manager has already restored the fragment, so it is found by tag
        // instead of a second copy being added; a new one is added only when none exists.
        if (savedInstanceState != null) {
            forumFragment = (ForumFragment) getSupportFragmentManager()
                    .findFragmentByTag(ForumFragment.class.getSimpleName());
        }
        if (forumFragment == null) {
            forumFragment = new ForumFragment();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.forum_fragment_container, forumFragment, ForumFragment.class.getSimpleName()).commit();
        }
    }

    @Override
    public void onBackPressed() {
        // Back navigates inside the forum while its web view has history, and closes the activity
        // only after that.
        if(forumFragment.canGoBack()) {
            forumFragment.handleBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        DownloadTaskManager.recordEvent(51);
        pageStartTime = System.currentTimeMillis();

        TCAgent.onPageStart(this, "社区页");
        TCAgent.onEvent(this, "社区页");
    }

    @Override
    public void onPause() {
        long duration = System.currentTimeMillis() - pageStartTime;
        DownloadTaskManager.recordDuration(51, duration);
        super.onPause();
        TCAgent.onPageEnd(this, "社区页");
    }

}
