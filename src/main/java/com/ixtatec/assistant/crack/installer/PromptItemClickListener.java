/*
 * Click listener for one prompt pager page that passes the click, with the pager container, to
 * that page's GuideImageEntry. PromptPagerAdapter creates a new one for each page it builds.
 */
package com.ixtatec.assistant.crack.installer;

import android.view.View;
import android.view.ViewGroup;

import com.ixtatec.assistant.crack.entity.GuideImageEntry;

class PromptItemClickListener implements android.view.View.OnClickListener
{
    final PromptPagerAdapter adapter;
    final GuideImageEntry item;
    final ViewGroup container;

    PromptItemClickListener(PromptPagerAdapter promptpageradapter, GuideImageEntry guideimageentry, ViewGroup viewgroup)
    {
        adapter = promptpageradapter;
        item = guideimageentry;
        container = viewgroup;
    }

    public void onClick(View view)
    {
        item.handleClick(container);
    }
}
