/*
 * Holds the views of a banner card: the auto-scroll pager, its line indicator, a container and the
 * title and detail text views. It is tied to the banner it belongs to.
 */
package com.ixtatec.assistant.plugin.factory.entity;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtatec.assistant.crack.widgets.AutoScrollViewPager;
import com.ixtatec.assistant.plugin.factory.widgets.LinePageIndicator;

public class BannerViewHolder extends CardViewHolder {

    public AutoScrollViewPager viewPager;
    public LinePageIndicator pageIndicator;
    public LinearLayout container;
    public TextView titleView;
    public TextView detailView;
    final Banner banner;

    public BannerViewHolder(Banner banner) {
        this.banner = banner;
    }

}
