/*
 * Feeds Card objects from a shared list to a list widget, letting each card pick its own row
 * layout and bind itself into it. New pages of cards are appended in place, after which the owning
 * page's loading-more flag is cleared so the next load can start. While binding rows, the adapter
 * also switches the page's load-more footer to mode 2 once the page has no next URL.
 */
package com.ixtatec.assistant.plugin.factory.page;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ixtatec.assistant.crack.DownloadManagerHub;
import com.ixtatec.assistant.plugin.factory.entity.Card;

import java.util.List;

public class CardAdapter extends BaseAdapter {

    private List cards;
    private LayoutInflater inflater;
    final NormalPage page;

    public CardAdapter(NormalPage normalPage, List cards) {
        this.page = normalPage;
        this.cards = cards;
        inflater = LayoutInflater.from(DownloadManagerHub.context);
    }

    /**
     * When either list is null nothing is appended, and the page's loading flag is left set.
     */
    public void appendCards(List result) {
        if (cards != null && result != null) {
            cards.addAll(result);
            notifyDataSetChanged();
            page.mIsLoadingMore = false;
        }
    }

    public int getCount() {
        return cards.size();
    }

    public Object getItem(int position) {
        return cards.get(position);
    }

    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        Card card = (Card) cards.get(position);
        View view = null;
        if (convertView == null) {
            view = inflater.inflate(card.getLayoutId(), null);
            view.setTag(card);
        } else {
            // A recycled view is reused only when its tag is this exact Card instance. Otherwise a
            // new layout is inflated, because cards may use different layouts.
            if (convertView.getTag() != card) {
                view = inflater.inflate(card.getLayoutId(), null);
                view.setTag(card);
            } else {
                view = convertView;
                card = (Card) view.getTag();
            }
        }
        card.inflateView(position, view);
        // This is checked on every bind, so the footer changes as soon as loadMoreUrl becomes
        // empty.
        if (TextUtils.isEmpty(page.loadMoreUrl)) {
            if (page.mLoadingMoreView != null) {
                // no further page to load
                page.mLoadingMoreView.setDisplayMode(2);
            }
        }
        view.setContentDescription("card");
        return view;
    }
}
