/*
 * Browser page for a resource's tutorial. newInstance fills the BrowserFragment arguments:
 * progress shown, an empty index URL and the RESOURCE_DETAILS_COMMENT page location. onCreateView
 * then loads the tutorial URL of the ResourceItem found in the activity's intent, or a fixed forum
 * page when there is no item or no non-empty tutorial URL. Visibility changes are reported to
 * TCAgent as page start, event and page end.
 */
package com.ixtatec.assistant.crack.ui.lantevik;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixtatec.assistant.crack.provider.resource.ResourceItem;
import com.ixtatec.assistant.crack.ui.browser.BrowserFragment;
import com.ixtatec.assistant.crack.ui.browser.PageLocation;
import com.tendcloud.tenddata.TCAgent;

public class ResourceCommentFragment extends BrowserFragment {

    public static ResourceCommentFragment newInstance(Bundle extras) {
        ResourceCommentFragment f = new ResourceCommentFragment();
        // A null bundle is replaced, so callers may pass nothing; the three keys are then written
        // unconditionally, overriding whatever the caller stored under them.
        if (null == extras)
            extras = new Bundle();
        extras.putBoolean("com.ixtatec.assistant.ui.app.BrowserFragment.EXTRA_SHOW_PROGRESS", true);
        extras.putString("com.ixtatec.assistant.ui.app.BrowserFragment.EXTRA_INDEX_URL", "");
        extras.putInt("com.ixtatec.assistant.ui.app.BrowserFragment.EXTRA_PAGE_LOCATION",
                PageLocation.RESOURCE_DETAILS_COMMENT.getValue());
        f.setArguments(extras);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        ResourceItem item = getActivity().getIntent().getParcelableExtra("extra_resource");
        // The item must exist, report hasTutorialUrl and hold a non-empty value; an empty string
        // falls back to the forum page just like a missing item.
        if (null != item && item.getDetail().hasTutorialUrl() && !TextUtils.isEmpty(item.getDetail().getTutorialUrl())) {
            loadUrl(item.getDetail().getTutorialUrl());
        } else {
            loadUrl("http://www.assist-site.example/forum/");
        }
        return v;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible records a page start plus an event under the same label; becoming
        // hidden records only the page end.
        if (isVisibleToUser) {
            TCAgent.onPageStart(getActivity(), "资源详情页图文教程页面");
            TCAgent.onEvent(getActivity(), "资源详情页图文教程页面");
        } else {
            TCAgent.onPageEnd(getActivity(), "资源详情页图文教程页面");
        }
    }
}
