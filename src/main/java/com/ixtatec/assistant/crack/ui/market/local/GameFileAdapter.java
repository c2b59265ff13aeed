/*
 * CursorAdapter that shows one row per local game file from the provider's cursor. Each row is
 * inflated once, with a ViewHolder stored as the view's tag. bindView wraps the current cursor row
 * in a GameFile to fill the row, and shows placeholders until the file has been parsed. Lookups by
 * position also build a fresh GameFile from the cursor; the fragment uses them for taps, selection
 * and deletion.
 */
package com.ixtatec.assistant.crack.ui.market.local;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixtatec.assistant.R;
import com.ixtatec.assistant.crack.ui.market.download.GameFile;

public class GameFileAdapter extends CursorAdapter {
    /**
     * Supplies the shared default icon and the activity used for size formatting.
     */
    final LocalFilesFragment fragment;

    @Override
    public Object getItem(int position) {
        return getGameFile(position);
    }

    public GameFileAdapter(LocalFilesFragment fragment, Context context, Cursor c) {
        super(context, c);
        this.fragment = fragment;
    }

    /**
     * Builds a new GameFile on each call. It returns null when index is outside the cursor or
     * construction throws, so callers can receive null.
     */
    public GameFile getGameFile(int index) {
        Cursor cursor = getCursor();
        try {
            if (cursor.moveToPosition(index)) {
                return new GameFile(cursor);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;

    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup viewGroup) {
        // Inflated without a parent. The holder caches child lookups so bindView does not repeat
        // findViewById on recycled rows.
        View view = LayoutInflater.from(context).inflate(R.layout.file_list_item, null);
        ViewHolder holder = new ViewHolder();
        holder.icon = (ImageView) view.findViewById(R.id.item_icon);
        holder.name = (TextView) view.findViewById(R.id.file_name);
        holder.size = (TextView) view.findViewById(R.id.file_size);
        holder.version = (TextView) view.findViewById(R.id.file_version_name);
        holder.actionButton = (ImageButton) view.findViewById(R.id.file_action_menu);
        holder.installedFlag = view.findViewById(R.id.item_installed_flag);
        holder.progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        ViewHolder holder = (ViewHolder) view.getTag();
        GameFile file = null;
        try {
            file = new GameFile(cursor);
        } catch (Exception ex) {
            ex.printStackTrace();
            file = null;
        }
        if (file != null) {
            // Unparsed rows get the default icon, a spinner and placeholder texts. Clearing the
            // click listener stops a recycled row from keeping a previous file's action.
            if (!file.isParsed()) {
                holder.icon.setImageDrawable(fragment.defaultIcon);
                holder.progressBar.setVisibility(View.VISIBLE);
                holder.name.setText(file.getName());
                holder.size.setText("正在计算中...");
                holder.version.setText("正在获取中...");
                holder.actionButton.setOnClickListener(null);
                holder.installedFlag.setVisibility(View.GONE);
            } else {
                holder.progressBar.setVisibility(View.GONE);
                String icon = file.getIcon();
                try {
                    // decodeFile returns null for a path it cannot decode, which leaves the icon
                    // empty. Catching Throwable also covers an OutOfMemoryError during decoding,
                    // which falls back to the default icon.
                    Bitmap bitmap = BitmapFactory.decodeFile(icon);
                    holder.icon.setImageBitmap(bitmap);
                } catch (Throwable ex) {
                    ex.printStackTrace();
                    holder.icon.setImageDrawable(fragment.defaultIcon);
                }
                holder.name.setText(file.getLabel());

                // The path type description is followed directly by the short file size, with no
                // separator added.
                String desc = GameFile.PathType.getPathTypeDesc(file.getPathType()) + Formatter.formatShortFileSize(fragment.getActivity(), file.length());
                holder.size.setText(desc);
                holder.version.setText("V:" + file.getVersionName());
                // A new listener is set on each bind, so the menu button acts on the file now
                // shown in this row.
                holder.actionButton.setOnClickListener(new ItemActionListener(this, file));

                if (!file.getIsInstalled()) {
                    holder.installedFlag.setVisibility(View.VISIBLE);
                } else {
                    holder.installedFlag.setVisibility(View.GONE);
                }
            }
        }
    }
}
