/*
 * Wraps a child BrowserFragment that shows the forum index with a progress indicator. It answers
 * back-navigation questions for ForumActivity by checking that browser's web view.
 */
package com.ixtatec.assistant.crack.ui.market.forum;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixtatec.assistant.crack.R;
import com.ixtatec.assistant.crack.ui.browser.BrowserFragment;
import com.ixtatec.assistant.crack.ui.browser.PageLocation;
import com.ixtatec.assistant.crack.ui.market.detail.BackHandleable;

public class ForumFragment extends Fragment implements BackHandleable {

    private BrowserFragment browserFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null root means the layout's own root layout parameters aren't applied
        // against the container.
        View mainView = inflater.inflate(R.layout.fragment_forum, null);
        // On first creation the browser is configured through bundle keys and added with its class
        // name as the tag. After recreation the child manager has already restored it, so it is
        // only looked up by that same tag.
        if (savedInstanceState == null) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("com.ixtatec.assistant.ui.app.BrowserFragment.EXTRA_SHOW_PROGRESS", true);
            bundle.putString("com.ixtatec.assistant.ui.app.BrowserFragment.EXTRA_INDEX_URL", "http://www.forum-portal.example/forum/");
            bundle.putInt("com.ixtatec.assistant.ui.app.BrowserFragment.EXTRA_PAGE_LOCATION", PageLocation.HOME_FORUM.getValue());

            browserFragment = BrowserFragment.newInstance(bundle);
            getChildFragmentManager().beginTransaction().add(R.id.forum_browser_container, browserFragment, BrowserFragment.class.getSimpleName()).commit();
        } else {
            browserFragment = (BrowserFragment) getChildFragmentManager().findFragmentByTag(BrowserFragment.class.getSimpleName());
        }
        return mainView;
    }


    /**
     * True when the browser's web view has a page to go back to.
     */
    public boolean canGoBack() {
        return browserFragment.getWebView().canGoBack();
    }


    /**
     * Returns false when there is no browser; otherwise returns whatever goBackIfPossible reports.
     */
    public boolean handleBackPressed() {
        return browserFragment != null ? browserFragment.goBackIfPossible() : false;
    }

}
