/*
 * Updates a Banner's caption area when a page is selected: only when the banner shows text, it
 * makes the text container visible and posts a task to the main thread.
 */
package com.ixtatec.assistant.plugin.factory.entity;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.ixtatec.assistant.plugin.factory.widgets.OnPageSelectedListener;

class BannerPageListener implements OnPageSelectedListener {

    final Banner banner;

    BannerPageListener(Banner banner) {
        this.banner = banner;
    }

    @Override
    public void onPageSelected(int position) {
        if (banner.isShowText) {
            banner.viewHolder.container.setVisibility(View.VISIBLE);
            Handler handler = new Handler(Looper.getMainLooper());
            // An empty or null picture on the selected BannerItem picks ViewClearTask; otherwise
            // BannerTextUpdater is posted with the position.
            if (TextUtils.isEmpty(((BannerItem) banner.getItems().get(position)).getPic())) {
                handler.post(new ViewClearTask(this));
            } else {
                handler.post(new BannerTextUpdater(this, position));
            }
        }
    }
}
