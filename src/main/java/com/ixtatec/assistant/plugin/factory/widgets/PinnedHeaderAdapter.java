package com.ixtatec.assistant.plugin.factory.widgets;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ixtatec.assistant.crack.DownloadManagerHub;
import com.ixtatec.assistant.plugin.factory.entity.Card;
import com.ixtatec.assistant.plugin.factory.entity.PinnedHeader;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of a pinned-header page: the section headers (card 21) and the list cards (4 and 26) of
 * the page's cards. The page shows its other cards as list header views instead.
 */
public class PinnedHeaderAdapter extends BaseAdapter {

    private List cards = new ArrayList();
    private LayoutInflater inflater;

    public PinnedHeaderAdapter(List cards) {
        inflater = LayoutInflater.from(DownloadManagerHub.context);
        addRows(cards);
    }

    public void appendCards(List result) {
        if (result != null) {
            addRows(result);
            notifyDataSetChanged();
        }
    }

    private void addRows(List list) {
        for (Object object : list) {
            int cardId = ((Card) object).getCardId();
            if (cardId == 21 || cardId == 26 || cardId == 4) {
                cards.add(object);
            }
        }
    }

    /**
     * The section header card that the row at position belongs to, or null before the first one.
     */
    public PinnedHeader getSectionHeader(int position) {
        for (int i = Math.min(position, cards.size() - 1); i >= 0; i--) {
            if (cards.get(i) instanceof PinnedHeader) {
                return (PinnedHeader) cards.get(i);
            }
        }
        return null;
    }

    public boolean isSectionHeader(int position) {
        return position >= 0 && position < cards.size() && cards.get(position) instanceof PinnedHeader;
    }

    @Override
    public int getCount() {
        return cards.size();
    }

    @Override
    public Object getItem(int position) {
        return cards.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Card card = (Card) cards.get(position);
        View view = convertView;
        // a recycled view is reused only for the card it was built for
        if (view == null || view.getTag() != card) {
            view = inflater.inflate(card.getLayoutId(), null);
            view.setTag(card);
        }
        card.inflateView(position, view);
        view.setContentDescription("card");
        return view;
    }
}
