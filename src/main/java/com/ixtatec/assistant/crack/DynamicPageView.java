/*
 * Plugin entry point that ties the plugin lifecycle to DownloadManagerHub and turns a page JSON
 * description into a view. isAvailable initializes the hub and destroy releases it. isAvailable
 * must run before buildPage, because buildPage inflates card headers with the hub's context.
 * buildPage parses the JSON into a Page on a one-thread executor, waits for it, then picks a page
 * widget by the page style and adds it to pages.
 */
package com.ixtatec.assistant.crack;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.ixtatec.assistant.plugin.ActionClickListener;
import com.ixtatec.assistant.plugin.PluginBase;
import com.ixtatec.assistant.plugin.factory.entity.Card;
import com.ixtatec.assistant.plugin.factory.entity.Page;
import com.ixtatec.assistant.plugin.factory.page.FixedNormalPage;
import com.ixtatec.assistant.plugin.factory.page.NormalPage;
import com.ixtatec.assistant.plugin.factory.page.PinnedHeaderPage;
import com.ixtatec.assistant.plugin.factory.page.TabbedPage;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.json.JSONObject;

public class DynamicPageView extends PluginBase {

    Page page = null;
    FixedNormalPage fixedPage = null;
    NormalPage normalPage = null;
    PinnedHeaderPage pinnedHeaderPage = null;
    TabbedPage tabbedPage = null;
    /**
     * Every page view built so far. Entries are only ever added here.
     */
    List pages = new ArrayList();

    @Override
    public boolean isAvailable() {
        // Availability is whatever init returns, which is true once init finishes without
        // throwing.
        return DownloadManagerHub.init(getApplication(), getContext(), getListener());
    }

    @Override
    public void destroy() {
        DownloadManagerHub.release();
    }

    @Override
    public void setListener(ActionClickListener listener) {
        DownloadManagerHub.setPluginCallback(listener);
    }

    @Override
    public View createView(JSONObject json) {
        // Passes no cards and style 0 on to the Page constructor.
        return buildPage(json, null, 0);
    }

    @Override
    public void updateData(List cards, JSONObject json) {

    }

    public View buildPage(JSONObject json, List cards, int style) {
        View view = null;

        // Creates a new single-thread executor on each call. future.get blocks the caller until
        // the Page is built.
        ExecutorService executorService = Executors.newFixedThreadPool(1);
        Future future;
        // When cards is null, the style argument is dropped and 0 is used instead.
        if(cards != null) {
            future = executorService.submit(new PageBuildTask(this, json, cards, style));
        } else {
            future = executorService.submit(new PageBuildTask(this, json, null, 0));
        }

        try {
            // On failure nothing is built and null is returned.
            page = (Page) future.get();
        } catch (Exception e) {
            e.printStackTrace();
            executorService.shutdown();
            return view;
        }
        executorService.shutdown();

        // A style other than 0, 1 or 2 leaves view null, although the parsed page is still kept in
        // the page field.
        switch(page.getStyle()) {
            case 0:
                // A page whose load-more URL is null or empty becomes a FixedNormalPage. Otherwise
                // a NormalPage gets the URL and the footer flag.
                if(TextUtils.isEmpty(page.getLoadMoreUrl())) {
                    fixedPage = new FixedNormalPage(page.getCards());
                    pages.add(fixedPage);
                    view = fixedPage;
                } else {
                    normalPage = new NormalPage(page.getCards(), page.getLoadMoreUrl(), page.isShouldShowFooter());
                    pages.add(normalPage);
                    view = normalPage;
                }
                break;
            case 1:
                List headers = new ArrayList();
                for(Card card : (List<Card>) page.getCards()) {
                    int cardId = card.getCardId();
                    // Cards with ids 26, 21 and 4 get no header view, but all cards are still
                    // passed to PinnedHeaderPage.
                    if(cardId == 26 || cardId == 21 || cardId == 4) continue;
                    // Inflates with the hub's static context, so DownloadManagerHub.init must have
                    // run first.
                    View headerView = LayoutInflater.from(DownloadManagerHub.context).inflate(card.getLayoutId(), null);
                    card.inflateView(0, headerView);
                    headers.add(headerView);
                }

                pinnedHeaderPage = new PinnedHeaderPage(page.getCards(), headers, page.getLoadMoreUrl());
                pages.add(pinnedHeaderPage);
                view = pinnedHeaderPage;
                break;
            case 2:
                tabbedPage = new TabbedPage(page);
                pages.add(tabbedPage);
                view = tabbedPage;
                break;
        }

        return view;
    }
}
