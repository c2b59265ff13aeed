/*
 * Backs the import list with the activity's appItems and keeps per-row selection in the activity's
 * checkedStates (1 means checked, 0 unchecked). The constructor allocates one state per item. Each
 * bind copies icon, label and check state onto the row and attaches a click listener that toggles
 * that position. ImportConfirmListener later reads the states by the same index.
 */
package com.ixtatec.assistant.crack.ui.lantevik;

import android.content.pm.PackageInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtatec.assistant.crack.R;

class InstalledAppsAdapter extends BaseAdapter {

    final ImportLocalAppsActivity activity;

    /**
     * appItems must already be filled: checkedStates gets its fixed length here, so items added
     * afterwards would have no state. Building a new adapter resets every selection to unchecked.
     */
    public InstalledAppsAdapter(ImportLocalAppsActivity activity) {
        super();
        this.activity = activity;

        activity.checkedStates = new int[activity.appItems.size()];
        for (int i = 0; i < activity.checkedStates.length; i++) {
            activity.checkedStates[i] = 0;
        }
    }

    @Override
    public int getCount() {

        // The row count follows appItems directly, so it must stay in step with the length of
        // checkedStates.
        return activity.appItems.size();
    }

    @Override
    public Object getItem(int pos) {

        return getPackageInfo(pos);
    }

    public PackageInfo getPackageInfo(int pos) {
        return activity.appItems.get(pos).packageInfo;
    }

    @Override
    public long getItemId(int id) {

        // The row id is simply the position.
        return id;
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        AppItem item = activity.appItems.get(pos);
        ItemViewHolder holder;
        if (convertView == null) {
            holder = new ItemViewHolder();
            convertView = LayoutInflater.from(activity).inflate(
                    R.layout.item_installed_app, null);
            holder.rootView = convertView.findViewById(R.id.installed_app_root);
            holder.icon = (ImageView) convertView.findViewById(R.id.installed_app_icon);
            holder.title = (TextView) convertView.findViewById(R.id.installed_app_title);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.installed_app_check);

            convertView.setTag(holder);
        } else {

            holder = (ItemViewHolder) convertView.getTag();
        }

        holder.icon.setImageDrawable(item.icon);
        holder.title.setText(item.label);

        // The state comes from checkedStates, not from the check box, because the box belongs to a
        // view that may be reused for another row.
        if (activity.checkedStates[pos] == 1) {
            holder.checkBox.setChecked(true);
        } else {

            holder.checkBox.setChecked(false);
        }

        // A new listener is attached on every bind because a recycled view may now stand for a
        // different position.
        holder.rootView.setOnClickListener(new AppCheckClickListener(this, pos, holder));

        return convertView;
    }

}
