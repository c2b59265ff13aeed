/*
 * Supplies the pages of an auto-scrolling banner pager. setData replaces the item list and
 * refreshes both the pager and its line indicator. instantiateItem builds one ImageView per page,
 * sized from the pager's measured width, and destroyItem clears that view and removes it. Each
 * page view is also its own key object, which isViewFromObject relies on. A default drawable,
 * looked up by name in the application's resources, is the placeholder while a picture loads.
 */
package com.ixtatec.assistant.plugin.factory.entity;

import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtatec.assistant.crack.DownloadManagerHub;
import com.ixtatec.assistant.crack.R;
import com.ixtatec.assistant.crack.ImageLoaderUtil;
import com.ixtatec.assistant.crack.widgets.AutoScrollViewPager;
import com.ixtatec.assistant.plugin.factory.widgets.LinePageIndicator;

import java.util.ArrayList;
import java.util.List;

public class BannerPagerAdapter extends PagerAdapter {

    /**
     * Holds BannerItem objects. setData clears and refills this list in place, so the adapter
     * keeps the same list reference.
     */
    private List items;  // List<BannerItem>
    final Banner banner;
    private LinearLayout descriptionContainer;
    private TextView titleView;
    private TextView detailView;
    private AutoScrollViewPager viewPager;
    private Drawable defaultImage;

    public BannerPagerAdapter(Banner banner, AutoScrollViewPager viewPager) {
        this.banner = banner;
        this.viewPager = viewPager;
        this.items = new ArrayList();
        // getIdentifier returns 0 when the package has no drawable of that name, so the
        // placeholder stays null in that case.
        int resId = DownloadManagerHub.application.getResources().getIdentifier("banner_default_bg", "drawable", DownloadManagerHub.application.getPackageName());
        if (resId == 0) {
            this.defaultImage = null;
        } else {
            this.defaultImage = DownloadManagerHub.application.getResources().getDrawable(resId);
        }
    }

    /**
     * The passed list is copied into the adapter's own list, so later changes to the caller's list
     * do not reach the pager unless setData is called again.
     */
    public void setData(LinePageIndicator linePageIndicator, LinearLayout descriptionContainer, TextView title, TextView details, List list) {
        this.descriptionContainer = descriptionContainer;
        this.titleView = title;
        this.detailView = details;
        this.items.clear();
        this.items.addAll(list);
        this.notifyDataSetChanged();
        linePageIndicator.notifyDataSetChanged();

        // the indicator is hidden when there is only one banner
        int visibility;
        // 8 and 0 are View.GONE and View.VISIBLE. An empty list is not size 1, so it leaves the
        // indicator visible.
        if(list.size() == 1) {
            visibility = 8;
        } else {
            visibility = 0;
        }

        linePageIndicator.setVisibility(visibility);
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    public BannerItem getBannerItem(int position) {
        return (BannerItem)this.items.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Holds because instantiateItem returns the ImageView itself as the page key.
        return object == view;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView indicatorView = new ImageView(DownloadManagerHub.context);
        indicatorView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        BannerItem bannerItem = this.getBannerItem(position);
        // If the pager is null, the view is returned without being added to the container. If the
        // width is still 0 because the pager is not yet measured, the view is added with no image
        // and no click listener.
        if (this.viewPager != null) {
            int width = this.viewPager.getMeasuredWidth();
            if (width > 0) {
                // banner height is 4/9 of its width
                int height = (int) (0.444444 * width);
                // With no picture URL, the built-in default background is loaded at the computed
                // size and event 1 is sent through the banner. No click listener is attached, so
                // that page does not respond to taps.
                if (TextUtils.isEmpty(bannerItem.getPic())) {
                    ImageLoaderUtil.loadResizedImage(DownloadManagerHub.application, "", indicatorView, DownloadManagerHub.application.getResources().getDrawable(R.drawable.banner_default_bg), width, height);
                    banner.sendEvent(1);
                } else {
                    ImageLoaderUtil.loadImage(DownloadManagerHub.application, bannerItem.getPic(), indicatorView, defaultImage);
                    indicatorView.setOnClickListener(new BannerItemClickListener(this, position, bannerItem));
                }
                // Resets the whole pager to full width and the computed height each time a page is
                // built.
                banner.viewHolder.viewPager.setLayoutParams(new FrameLayout.LayoutParams(-1, height));
            }
            container.addView(indicatorView, new ViewGroup.LayoutParams(-1, -1));
        }
        return indicatorView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Clearing the drawable before removing the view drops its reference to the loaded image.
        ImageView indicatorView = (ImageView) object;
        indicatorView.setImageDrawable(null);
        container.removeView(indicatorView);
    }
}
