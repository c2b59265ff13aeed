/*
 * Binds a resource item to a row showing name, status, author and a checkbox that marks the item
 * as selected under params.storeKey. Rows are recycled through a cached CheckableRowHolder.
 * Checkbox changes go to CheckedChangeHandler, which writes the choice to ResourceStore.
 */
package com.ixtatec.assistant.crack.ui.lantevik.internal;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ixtatec.assistant.crack.R;
import com.ixtatec.assistant.crack.provider.resource.ResourceItem;
import com.ixtatec.assistant.crack.ui.market.detail.GameInfoFormatter;

public class CheckableItemRenderer implements ItemRenderer {

  @Override
  public View getView(
      Context context,
      View convertView,
      LayoutInflater inflater,
      GameRowModel params,
      String packageName) {
    final ResourceItem item = params.item;

    CheckableRowHolder holder;

    if (convertView == null) {
      holder = new CheckableRowHolder(this);
      convertView = inflater.inflate(R.layout.item_game_info_row_with_checkbox, null);

      holder.titleView = (TextView) convertView.findViewById(R.id.name);
      holder.subtitleView = (TextView) convertView.findViewById(R.id.desc);
      // The holder's valueView shows the layout's author field.
      holder.valueView = (TextView) convertView.findViewById(R.id.author);
      holder.checkBox = (CheckBox) convertView.findViewById(R.id.check);

      convertView.setTag(holder);
    } else {
      holder = (CheckableRowHolder) convertView.getTag();
    }

    holder.titleView.setText(item.getDetail().getUrl().replace(packageName, ""));
    holder.subtitleView.setText(GameInfoFormatter.formatStatus(context, item));

    // Uses the same author rule as the other renderers: blank when the summary is empty or flag
    // bit 1 is set.
    if (TextUtils.isEmpty(item.getDetail().getSummary()) || item.isFlagBit1Set()) {
      holder.valueView.setText("");
    } else {
      holder.valueView.setText("By:" + item.getDetail().getSummary());
    }


    // The checkbox needs a store key as well as a selectable row, since the handler saves the
    // choice under that key.
    if (params.selectable && !TextUtils.isEmpty(params.storeKey)) {
      holder.checkBox.setVisibility(View.VISIBLE);
      // The old listener is removed before setChecked. Without this, restoring a recycled row's
      // state would call the previous row's handler and write its item to the store.
      holder.checkBox.setOnCheckedChangeListener(null);

      // The checked state, label and colour come from item.isFavorite each time the row binds.
      if (item.isFavorite()) {
        holder.checkBox.setChecked(true);
        holder.checkBox.setText(context.getResources().getString(R.string.resource_selected));
        holder.checkBox.setTextColor(context.getResources().getColor(R.color.bg_title));
      } else {
        holder.checkBox.setChecked(false);
        holder.checkBox.setText(context.getResources().getString(R.string.resource_unselect));
        holder.checkBox.setTextColor(context.getResources().getColor(R.color.black));
      }

      // The listener is attached last, so only user taps from here on reach the handler.
      holder.checkBox.setOnCheckedChangeListener(
          new CheckedChangeHandler(this, context, params, item));

    } else {
      holder.checkBox.setVisibility(View.GONE);
    }
    return convertView;
  }
}
