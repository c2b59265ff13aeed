/*
 * Adapter behind the search suggestion list; its items come from
 * SearchHistoryStore.searchSuggestions, set either by SearchHistoryFilter or by the row listeners,
 * which read and write its context, items and keyword fields directly. Rows are of two types: type
 * 0 is a keyword with an icon and, for history entries, a delete button; type 1 is the
 * clear-history bar.
 */
package com.ixtatec.assistant.crack.ui.market.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtatec.assistant.R;
import com.ixtatec.assistant.crack.provider.resource.SearchHistoryItem;

import java.util.List;

class SearchHistoryAdapter extends BaseAdapter implements Filterable{

    Context context;
    private LayoutInflater inflater;
    /**
     * Raw list of SearchHistoryItem; null until the first filter result, which getCount treats as
     * an empty list.
     */
    List items;
    /**
     * Last trimmed query text, kept so the row listeners can reload suggestions for the same text.
     */
    String keyword;

    public SearchHistoryAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }



    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Returning the item's type, with getViewTypeCount giving 2, means a recycled view always has
     * the same layout and holder kind as the row being bound.
     */
    @Override
    public int getItemViewType(int position) {
        SearchHistoryItem item = (SearchHistoryItem)items.get(position);
        return item.getType();
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {
        ViewHolder holder;
        final SearchHistoryItem item = (SearchHistoryItem)items.get(position);

        if(convertView == null){
            holder = new ViewHolder(this);
            switch (item.getType()){
                case 0:
                    convertView = inflater.inflate(R.layout.list_item_history_item,null);
                    holder.icon = (ImageView)convertView.findViewById(R.id.ic_history_item);
                    holder.title = (TextView)convertView.findViewById(R.id.tv_history_title);
                    holder.deleteIcon = (ImageView)convertView.findViewById(R.id.ic_delete);
                    break;
                case 1:
                    convertView = inflater.inflate(R.layout.list_item_history_operations,null);
                    convertView.setOnClickListener(new ClearHistoryClickListener2(this));
                    break;
            }
            convertView.setTag(holder);

        }else{
            holder = (ViewHolder)convertView.getTag();
        }

        // Type 1 rows skip binding: their holder fields stay null and the row keeps the fixed
        // layout and click listener set when it was inflated.
        if(item.getType() == 0){
            holder.title.setText(item.getKeyword());
            if(item.getSource() == SearchHistoryItem.SearchSource.SOURCE_HISTORY.ordinal()){
                holder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_search_history));
                holder.deleteIcon.setVisibility(View.VISIBLE);
                // Set on every bind because a recycled view may previously have shown a different
                // keyword.
                holder.deleteIcon.setOnClickListener(new HistoryItemDeleteListener(this,item));
            }else{
                holder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_game_update));
                holder.deleteIcon.setVisibility(View.GONE);
            }
        }

        return convertView;
    }


    @Override
    public Filter getFilter() {
        return new SearchHistoryFilter(this);
    }

}
