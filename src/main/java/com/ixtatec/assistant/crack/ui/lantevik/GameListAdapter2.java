/*
 * List adapter that shows ItemEntry rows, each with an icon loaded asynchronously, the entry's
 * version name and a text looked up by package name in a second map. Callers replace the rows and
 * map together, append to both, or clear the rows, and each of these calls notifyDataSetChanged so
 * the list redraws. Rows are inflated from one layout and reuse a GameViewHolder kept in the
 * view's tag.
 */
package com.ixtatec.assistant.crack.ui.lantevik;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtatec.assistant.crack.AppInfo;
import com.ixtatec.assistant.crack.ItemEntry;
import com.ixtatec.assistant.crack.R;
import com.ixtatec.assistant.crack.util.ImageUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GameListAdapter2 extends BaseAdapter {
    final LanteVikFragment owner;
    private Context context;
    private LayoutInflater inflater;
    private List items;
    private Drawable defaultIcon;
    /**
     * Maps package name to detail text; getView casts each value to CharSequence, so the values
     * must be CharSequence.
     */
    private Map counts;

    public Object getItem(int i) {
        return getGameItem(i);
    }

    public GameListAdapter2(LanteVikFragment owner, Context context) {
        this.owner = owner;
        initFields(context);
    }

    private void initFields(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        items = new ArrayList();
        defaultIcon = this.context.getResources().getDrawable(R.drawable.item_default_icon);
        counts = new HashMap();
    }

    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * Clears both the rows and the map before copying, so nothing from an earlier set remains.
     */
    public void replaceItems(List entries, Map sourceCounts) {
        items.clear();
        items.addAll(entries);
        counts.clear();
        counts.putAll(sourceCounts);
        notifyDataSetChanged();
    }

    /**
     * Keeps the existing map keys; a package that is already present takes the new value.
     */
    public void appendItems(List entries, Map sources) {
        items.addAll(entries);
        counts.putAll(sources);
        notifyDataSetChanged();
    }

    public int getCount() {
        return items.size();
    }

    /**
     * Returns null for a position outside 0..size-1, for example -1 or size.
     */
    public ItemEntry getGameItem(int i) {
        if (i >= 0 && i < items.size()) {
            return (ItemEntry) items.get(i);
        }
        return null;
    }

    /**
     * The position doubles as the id, so an id names a different entry after the rows change.
     */
    public long getItemId(int i) {
        return i;
    }

    public View getView(int i, View view, ViewGroup viewGroup) {
        GameViewHolder holder = null;
        // A new row is inflated and its child views are looked up once; a recycled row gets them
        // back from its tag.
        if (view == null) {
            holder = new GameViewHolder(this);
            view = inflater.inflate(R.layout.game_item3, null);
            holder.icon = (ImageView) view.findViewById(R.id.icon);
            holder.nameText = (TextView) view.findViewById(R.id.game_name);
            holder.detailText = (TextView) view.findViewById(R.id.game_dectipt);
            view.setTag(holder);
        } else {
            holder = (GameViewHolder) view.getTag();
        }

        ItemEntry entry = getGameItem(i);

        AppInfo appInfo = entry.getAppInfo();
        ImageUtils.asyncLoadImage(appInfo.getIconUrl(), holder.icon, this.defaultIcon);
        holder.nameText.setText(appInfo.getVersionName());
        holder.detailText.setText((CharSequence) counts.get(appInfo.getPackageName()));
        return view;

    }
}
