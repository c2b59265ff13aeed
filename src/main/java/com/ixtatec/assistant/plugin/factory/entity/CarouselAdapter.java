package com.ixtatec.assistant.plugin.factory.entity;

import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtatec.assistant.crack.DownloadManagerHub;
import com.ixtatec.assistant.crack.ImageLoaderUtil;
import com.ixtatec.assistant.crack.R;

import java.util.List;

/**
 * One page per carousel item: the card's title, then the item's icon, description and indicator.
 */
public class CarouselAdapter extends PagerAdapter {
    final Carousel carousel;
    private List<Carousel.CarouselItem> items;
    private String title;

    public CarouselAdapter(Carousel carousel, List<Carousel.CarouselItem> items, String title) {
        this.carousel = carousel;
        this.items = items;
        this.title = title;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Carousel.CarouselItem item = items.get(position);
        View view = LayoutInflater.from(DownloadManagerHub.context).inflate(R.layout.card_carousel_item, container, false);
        TextView titleView = (TextView) view.findViewById(R.id.title);
        titleView.setText(title);
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        ImageLoaderUtil.loadImage(DownloadManagerHub.application, item.getIcon(),
                (ImageView) view.findViewById(R.id.icon), carousel.defaultDrawable);
        ((TextView) view.findViewById(R.id.description)).setText(item.getDescription());
        ((TextView) view.findViewById(R.id.detail)).setText(item.getIndicator());
        // the pager itself takes no taps, so each page passes them on
        view.setOnClickListener(new CarouselClickListener(carousel));
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
