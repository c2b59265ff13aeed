/*
 * Starts a search with the keyword of the clicked suggestion, looking the item up by position in
 * the activity's suggestion adapter.
 */
package com.ixtatec.assistant.crack.ui.market.search;

import android.view.View;
import android.widget.AdapterView;

import com.ixtatec.assistant.crack.provider.resource.SearchHistoryItem;

class SearchItemClickListener implements AdapterView.OnItemClickListener {

    final GameSearchResultActivity activity;

    SearchItemClickListener(GameSearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int i, long l) {
        // The cast relies on every adapter item being a SearchHistoryItem, as the lists from
        // searchSuggestions are.
        SearchHistoryItem item = (SearchHistoryItem) activity.suggestionAdapter.getItem(i);
        activity.startSearch(item.getKeyword());
    }
}
