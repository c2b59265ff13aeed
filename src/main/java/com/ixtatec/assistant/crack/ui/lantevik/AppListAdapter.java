package com.ixtatec.assistant.crack.ui.lantevik;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtatec.assistant.crack.R;
import com.ixtatec.assistant.crack.ui.lantevik.internal.GameEntry;

/**
 * Rows of MyGamesFragment.localGames: icon, name, where the game comes from (the market game's
 * title or the import label) and its version. The open and resource buttons carry the row's
 * GameEntry as tag; the fragment handles their clicks.
 */
class AppListAdapter extends BaseAdapter {
  final MyGamesFragment owner;

  AppListAdapter(MyGamesFragment owner) {
    this.owner = owner;
  }

  @Override
  public int getCount() {
    return owner.localGames.size();
  }

  @Override
  public Object getItem(int position) {
    return owner.localGames.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    AppViewHolder holder;
    if (convertView == null) {
      convertView = LayoutInflater.from(owner.getActivity()).inflate(R.layout.my_game_item, null);
      holder = new AppViewHolder();
      holder.icon = (ImageView) convertView.findViewById(R.id.my_game_icon);
      holder.name = (TextView) convertView.findViewById(R.id.my_game_name);
      holder.source = (TextView) convertView.findViewById(R.id.my_game_source);
      holder.version = (TextView) convertView.findViewById(R.id.my_game_version);
      holder.openButton = (Button) convertView.findViewById(R.id.open_game_button);
      holder.resourceButton = (Button) convertView.findViewById(R.id.game_download_button);
      convertView.setTag(holder);
    } else {
      holder = (AppViewHolder) convertView.getTag();
    }
    GameEntry entry = (GameEntry) getItem(position);
    holder.icon.setImageDrawable(entry.icon);
    holder.name.setText(entry.label);
    holder.source.setText(TextUtils.isEmpty(entry.summary) ? entry.title : entry.summary);
    holder.version.setText(owner.getString(R.string.my_game_version, entry.packageInfo.versionName));
    holder.openButton.setTag(entry);
    holder.openButton.setOnClickListener(owner);
    holder.resourceButton.setTag(entry);
    holder.resourceButton.setOnClickListener(owner);
    return convertView;
  }

  static class AppViewHolder {
    ImageView icon;
    TextView name;
    TextView source;
    TextView version;
    Button openButton;
    Button resourceButton;
  }
}
