/*
 * Moves the prompt activity's guide pager forward one page and wraps to the first page after the
 * last; with fewer than two pages it does nothing. For example, with 3 pages at index 2, j is 2, i
 * is not below j, and the pager goes to page 0.
 */
package com.ixtatec.assistant.crack.installer;

import com.ixtatec.assistant.crack.widgets.AutoScrollViewPager;

class PromptAutoScrollRunnable implements Runnable
{
    final InstallHelperPromptActivity activity;

    PromptAutoScrollRunnable(InstallHelperPromptActivity installhelperpromptactivity)
    {
        activity = installhelperpromptactivity;
    }

    public void run()
    {
        int i = activity.guidePager.getCurrentItem();
        int j = -1 + activity.guidePager.getAdapter().getCount();
        if(j > 0)
        {
            AutoScrollViewPager autoscrollviewpager = activity.guidePager;
            int k;
            if(i < j)
                k = i + 1;
            else
                k = 0;
            autoscrollviewpager.setCurrentItem(k);
        }
    }
}
