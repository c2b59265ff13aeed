/*
 * Deletes one history keyword when its row's delete icon is clicked, then reloads the adapter's
 * suggestions so the removed row disappears.
 */
package com.ixtatec.assistant.crack.ui.market.search;

import android.view.View;

import com.ixtatec.assistant.crack.provider.resource.SearchHistoryItem;

class HistoryItemDeleteListener implements View.OnClickListener {

    final SearchHistoryAdapter adapter;
    final SearchHistoryItem item;

    HistoryItemDeleteListener(SearchHistoryAdapter adapter,SearchHistoryItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        SearchHistoryStore.deleteKeyword(adapter.context,item.getKeyword());
        // Uses the adapter's stored keyword, so the reloaded list matches the text being filtered
        // rather than the deleted item's keyword.
        adapter.items = SearchHistoryStore.searchSuggestions(adapter.context, adapter.keyword);
        adapter.notifyDataSetChanged();
    }

}
