/*
 * Activity that stacks plugin pages as PageFragments in one container. The first page is added in
 * onCreate, but only when this activity is at the top of the task. Later pages arrive through the
 * addNewFragmentAction broadcast handled by navReceiver. titleStack follows the fragment back
 * stack, and back presses pop the two together. A static instance field exposes the live activity.
 */
package com.ixtatec.assistant.crack.ui.market_new;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.widget.TextView;

import com.ixtatec.assistant.R;
import com.ixtatec.assistant.crack.IPlayApplication;
import com.tendcloud.tenddata.TCAgent;

import java.util.LinkedList;

public class CustomPageActivity extends BaseActivity {
    BroadcastReceiver navReceiver = new PageNavReceiver(this);

    boolean backPressAllowed = true;

    public static CustomPageActivity instance;

    private LinkedList titleStack;
    private LinkedList pendingStack;
    private String currentTitle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set here and cleared in onDestroy, so it is null whenever no instance is alive.
        instance = this;
        this.setContentView(R.layout.activity_custom_container);

        addContentFragment();

        findViewById(R.id.back_button).setOnClickListener(new BackClickListener(this));
        // Registered in onCreate and removed in onDestroy, so unlike the BaseActivity receivers it
        // keeps listening while paused.
        registerReceiver(navReceiver, new IntentFilter("addNewFragmentAction"));

        this.titleStack = new LinkedList ();
        this.pendingStack = new LinkedList ();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // State is intentionally not saved.
    }

    public void pushTitle (String title) {
        this.titleStack.add(title);
        updateTitle();
    }

    /**
     * Shows the last pushed title; when that title is empty, currentTitle changes but the text on
     * screen stays as it was.
     */
    public void updateTitle() {
        if (this.titleStack.isEmpty()) return;
        this.currentTitle = (String) titleStack.getLast();
        if (!TextUtils.isEmpty(this.currentTitle)) {
            ((TextView) findViewById(R.id.title)).setText(this.currentTitle);
            setTitle(this.currentTitle);
        }
    }
    
    /**
     * Popping an empty stack does nothing. If the pop leaves the stack empty, updateTitle returns
     * early and currentTitle keeps the popped title.
     */
    public void popTitle () {
        if (this.titleStack.isEmpty()) return;
        this.titleStack.removeLast();
        updateTitle();
    }

    public void pushPending (String requestUrl) {
        this.pendingStack.add(requestUrl);
    }

    public void popPending () {
        if (this.pendingStack.isEmpty()) return;
        this.pendingStack.removeLast();
    }

    final void addContentFragment() {
        // The page is only added when this activity is at the top of the task.
        if (isTopActivity()) {
            PageFragment fragment = PageFragment.newInstance(getIntent().getExtras());
            // addToBackStack makes the first page count as one entry, which is why onBackPressed
            // finishes the activity at a count of one.
            fragmentManager.beginTransaction().add(R.id.content_container, fragment, PageFragment.class.getSimpleName()).addToBackStack(null).setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).commit();
        }
    }

    private boolean isTopActivity() {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.RunningTaskInfo info = manager.getRunningTasks(1).get(0);
        String className = info.topActivity.getClassName();
        // getLocalClassName is the name relative to the package, so the contains check matches the
        // top activity's full class name.
        return className.contains(this.getLocalClassName());
    }

    @Override
    protected void onResume() {
        super.onResume();
        IPlayApplication.stopUpdateTimer();
        // Records this screen as the current plugin host name on the application.
        IPlayApplication.pluginName = CustomPageActivity.class.getName();
    }

    @Override
    public void onPause() {
        super.onPause();
        IPlayApplication.startUpdateTimer();
    }

    public void startPageLoader(Bundle bundle) {
        if (getSupportLoaderManager().getLoader(510) != null) {
            getSupportLoaderManager().restartLoader(510, bundle, loaderCallbacks);
        } else {
            getSupportLoaderManager().initLoader(510, bundle, loaderCallbacks);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(navReceiver);
        instance = null;
    }

    @Override
    public void onBackPressed() {
        if (backPressAllowed) {
            backPressAllowed = false;
            Handler handler = new Handler();
            // Further back presses are ignored for 80 ms until ResetBackPressRunnable allows them
            // again.
            handler.postDelayed(new ResetBackPressRunnable(this), 80);// ignore repeated back presses for a short moment
            int backStackLength = getSupportFragmentManager().getBackStackEntryCount();
            // With three pages, a back press pops the title and the fragment and leaves two; with
            // one page the activity finishes instead of leaving an empty container.
            if (backStackLength > 1) {
                popTitle();
                getSupportFragmentManager().popBackStackImmediate();
            } else {
                finish();
            }
            // By this point popTitle has moved currentTitle to the page being returned to, unless
            // the stack emptied.
            if (this.currentTitle != null) {
                TCAgent.onPageEnd(this, this.currentTitle);
            }
            // The pending stack is popped on every back press that is handled, including the one
            // that finishes the activity.
            popPending();
        }
    }
}
