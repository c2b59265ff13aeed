/*
 * Click listener for one install guide page: it forwards the click, together with the pager
 * container, to that page's GuideImageEntry. InstallGuidePagerAdapter attaches a new one to each
 * page it builds.
 */
package com.ixtatec.assistant.crack.installer;

import android.view.View;
import android.view.ViewGroup;

import com.ixtatec.assistant.crack.entity.GuideImageEntry;

class InstallGuideItemClickListener implements
        android.view.View.OnClickListener {
    final GuideImageEntry item;
    final ViewGroup container;
    final InstallGuidePagerAdapter adapter;

    InstallGuideItemClickListener(InstallGuidePagerAdapter pageradapter,
                                  GuideImageEntry guideimageentry, ViewGroup viewgroup) {
        adapter = pageradapter;
        item = guideimageentry;
        container = viewgroup;
    }

    public void onClick(View view) {
        item.handleClick(container);
    }
}
