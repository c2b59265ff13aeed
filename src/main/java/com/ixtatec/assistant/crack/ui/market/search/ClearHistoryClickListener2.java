/*
 * Handles a click on the clear-history row by deleting all stored history and reloading the
 * adapter's suggestions for its current keyword.
 */
package com.ixtatec.assistant.crack.ui.market.search;

import android.view.View;

class ClearHistoryClickListener2 implements View.OnClickListener {

    final SearchHistoryAdapter adapter;

    ClearHistoryClickListener2(SearchHistoryAdapter adapter){
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        SearchHistoryStore.clearHistory(adapter.context);
        // The reload still returns matching game names, but the clear bar is dropped because no
        // history entry is left to match.
        adapter.items =  SearchHistoryStore.searchSuggestions(adapter.context,adapter.keyword);
        adapter.notifyDataSetChanged();
    }
}
