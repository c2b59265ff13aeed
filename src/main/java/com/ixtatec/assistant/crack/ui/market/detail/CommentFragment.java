/*
 * Hosts a child BrowserFragment that shows a comment page inside the game detail pager.
 * onCreateView reads the comment URL and page location from the hosting activity's intent, falling
 * back to a fixed forum address and the detail-comment page location. On first creation it builds
 * and adds the browser child; after recreation it looks up the restored child by the same tag, so
 * browserFragment is set only once onCreateView has run. Back presses and the top-of-scroll check
 * go to that child, and visibility changes report page start and end to TCAgent.
 */
package com.ixtatec.assistant.crack.ui.market.detail;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixtatec.assistant.crack.IPlayApplication;
import com.ixtatec.assistant.crack.R;
import com.ixtatec.assistant.crack.ui.browser.BrowserFragment;
import com.ixtatec.assistant.crack.ui.browser.PageLocation;
import com.tendcloud.tenddata.TCAgent;

public class CommentFragment extends Fragment implements Scrollable, BackHandleable {
    private String commentUrl;
    private int pageLocation;
    private BrowserFragment browserFragment;

    public static CommentFragment newInstance(Bundle b) {
        CommentFragment f = new CommentFragment();
        f.setArguments(b);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated with a null parent, so the root's XML layout params are not resolved against
        // the container.
        View root = inflater.inflate(R.layout.fragment_comment_layout, null);

        // The URL comes from the activity intent, so every CommentFragment in the same activity
        // gets the same page; the Bundle passed to newInstance is never read.
        commentUrl = getActivity().getIntent().getStringExtra("extra_comment_url");

        if (TextUtils.isEmpty(commentUrl)) {
            commentUrl = "http://www.assistant.example/forum/";
        }

        pageLocation = getActivity().getIntent().getIntExtra("extra_page_location", PageLocation.GAME_LABEL_DETAILS_COMMENT.getValue());


        // On recreation the child fragment manager restores the browser itself, and adding another
        // would put a second browser in fl_browser_container.
        if (savedInstanceState == null) {

            Bundle browserFragmentArgs = new Bundle();
            browserFragmentArgs.putBoolean("com.ixtatec.assistant.ui.app.BrowserFragment.EXTRA_SHOW_PROGRESS", true);
            browserFragmentArgs.putString("com.ixtatec.assistant.ui.app.BrowserFragment.EXTRA_INDEX_URL", commentUrl);
            browserFragmentArgs.putInt("com.ixtatec.assistant.ui.app.BrowserFragment.EXTRA_PAGE_LOCATION", pageLocation);
            browserFragmentArgs.putBoolean("com.ixtatec.assistant.ui.app.BrowserFragment.EXTRA_CAN_SCROLL_HORIZONTALLY", false);
            browserFragment = BrowserFragment.newInstance(browserFragmentArgs);
            getChildFragmentManager().beginTransaction().add(R.id.fl_browser_container, browserFragment, BrowserFragment.class.getSimpleName()).commit();
        }else{
            // The tag must match the one used in add; if nothing is found, browserFragment stays
            // null and the back and scroll checks return false.
            browserFragment = (BrowserFragment) getChildFragmentManager().findFragmentByTag(BrowserFragment.class.getSimpleName());
        }

        return root;
    }

    public boolean handleBackPressed() {
        // Returns false while no browser exists, which leaves the back press to the caller.
        return browserFragment == null ? false : browserFragment.goBackIfPossible();
    }
    
    @Override
    public boolean isAtTop() {
        // True only when the browser's web view has no vertical scroll offset; false while no
        // browser child is set.
        return browserFragment != null && browserFragment.getWebView().getScrollY() == 0;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            TCAgent.onPageStart(getActivity(), "详情页评论页面");
            TCAgent.onEvent(getActivity(), "详情页评论页面");
        }else{
            // setUserVisibleHint can run before the fragment is attached, when getActivity is
            // null, so the application context is used for the end event.
            TCAgent.onPageEnd(getActivity() == null ? IPlayApplication.appContext : getActivity(), "详情页评论页面");
        }
    }
}
