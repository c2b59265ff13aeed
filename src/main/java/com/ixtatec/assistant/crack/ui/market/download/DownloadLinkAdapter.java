/*
 * Lists a game's download links by merging its web-view links and its direct links into one list,
 * sorted by link type through LinkTypeComparator, and shows each as a name with an optional
 * description. The list is built once in the constructor and not changed later, and getLink gives
 * callers the typed DownloadLink at a position.
 */
package com.ixtatec.assistant.crack.ui.market.download;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixtatec.assistant.crack.R;
import com.ixtatec.assistant.plugin.GameDownloadInfo;
import com.ixtatec.assistant.plugin.entity.DownloadLink;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DownloadLinkAdapter extends BaseAdapter {
    /**
     * A raw list holding DownloadLink objects, which getLink and getView cast back.
     */
    private List links;
    private LayoutInflater inflater;


    public DownloadLinkAdapter(Context context, GameDownloadInfo gameDownloadInfo) {
        inflater = LayoutInflater.from(context);

        links = new ArrayList();
        // Both link groups are read without null checks, so the info object must provide them.
        links.addAll(gameDownloadInfo.getDownloadLinks().getWebViewDownload().getDownloadLinks());
        links.addAll(gameDownloadInfo.getDownloadLinks().getDirectDownload().getDownloadLinks());
        Collections.sort(links,
                new LinkTypeComparator(this)
        );
    }


    @Override
    public int getCount() {
        return links.size();
    }

    @Override
    public Object getItem(int position) {
        return getLink(position);
    }

    public DownloadLink getLink(int position) {
        return (DownloadLink) links.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so rows cannot be told apart by their id.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinkViewHolder holder = null;
        // A new view gets a LinkViewHolder kept in its tag; a recycled view reuses the holder it
        // already carries.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_download_link, null);
            holder = new LinkViewHolder(this);

            holder.descView = (TextView) convertView.findViewById(R.id.download_link_desc);
            holder.nameView = (TextView) convertView.findViewById(R.id.download_link_name);

            convertView.setTag(holder);
        } else {
            holder = (LinkViewHolder) convertView.getTag();
        }

        DownloadLink link = (DownloadLink) links.get(position);
        holder.nameView.setText(link.getName());
        // The description is hidden when empty and shown again otherwise, because a recycled view
        // may still have the previous row's visibility.
        if (!TextUtils.isEmpty(link.getDesc())) {
            holder.descView.setVisibility(View.VISIBLE);
            holder.descView.setText(link.getDesc());
        } else {
            holder.descView.setVisibility(View.GONE);
        }
        return convertView;
    }
}
