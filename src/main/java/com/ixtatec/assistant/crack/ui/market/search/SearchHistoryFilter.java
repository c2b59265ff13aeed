/*
 * Filters suggestions for the typed text: performFiltering runs the store query off the UI thread
 * and publishResults installs the resulting list into the adapter on the UI thread.
 */
package com.ixtatec.assistant.crack.ui.market.search;

import android.text.TextUtils;
import android.widget.Filter;

import java.util.List;

class SearchHistoryFilter extends Filter {

    final SearchHistoryAdapter adapter;

    SearchHistoryFilter(SearchHistoryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    protected FilterResults performFiltering(CharSequence charSequence) {
        FilterResults filterResults = new FilterResults();
        if (charSequence != null) {
            // Also records the keyword on the adapter for the delete and clear listeners; text of
            // only spaces trims to empty and yields zero results.
            adapter.keyword = charSequence.toString().trim();
            if(!TextUtils.isEmpty(adapter.keyword)){

                List items =SearchHistoryStore.searchSuggestions(adapter.context,adapter.keyword);

                if(items != null){
                    filterResults.values = items;
                    filterResults.count = items.size();
                }
            }
        }
        return filterResults;
    }


    @Override
    protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
        if(filterResults != null && filterResults.count > 0){
            adapter.items = (List)filterResults.values;
            adapter.notifyDataSetChanged();
        }else{
            // Empties the current list in place rather than setting it to null.
            if(adapter.items != null){
                adapter.items.clear();
            }
            adapter.notifyDataSetInvalidated();
        }
    }
}
