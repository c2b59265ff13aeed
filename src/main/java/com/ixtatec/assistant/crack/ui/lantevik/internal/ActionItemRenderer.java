/*
 * Binds a resource item to a row showing name, status, author and an action button. It reuses
 * convertView and its cached ActionItemHolder when the list recycles a row. The action button
 * appears only for selectable rows and opens ResourceHelperActivity through
 * ResourceHelperClickListener.
 */
package com.ixtatec.assistant.crack.ui.lantevik.internal;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ixtatec.assistant.crack.R;
import com.ixtatec.assistant.crack.provider.resource.ResourceItem;
import com.ixtatec.assistant.crack.ui.market.detail.GameInfoFormatter;

public class ActionItemRenderer implements ItemRenderer {

  @Override
  public View getView(
      Context context,
      View convertView,
      LayoutInflater inflater,
      GameRowModel params,
      String packageName) {
    final ResourceItem item = params.item;

    ActionItemHolder holder;

    // A new row is inflated and its views are looked up once; a recycled row brings its holder
    // back through getTag.
    if (convertView == null) {
      holder = new ActionItemHolder(this);
      convertView = inflater.inflate(R.layout.item_resource_pack_with_action, null);

      holder.nameView = (TextView) convertView.findViewById(R.id.name);
      holder.descView = (TextView) convertView.findViewById(R.id.desc);
      holder.authorView = (TextView) convertView.findViewById(R.id.author);
      holder.actionView = (TextView) convertView.findViewById(R.id.action);

      convertView.setTag(holder);
    } else {
      holder = (ActionItemHolder) convertView.getTag();
    }

    // Removes every occurrence of packageName from the URL. For example, url "com.game.x/pack1"
    // with packageName "com.game.x" shows "/pack1".
    holder.nameView.setText(item.getDetail().getUrl().replace(packageName, ""));
    holder.descView.setText(GameInfoFormatter.formatStatus(context, item));
    // The author line is blank when the summary is empty or flag bit 1 is set; otherwise it reads
    // "By:" plus the summary.
    if (TextUtils.isEmpty(item.getDetail().getSummary()) || item.isFlagBit1Set()) {
      holder.authorView.setText("");
    } else {
      holder.authorView.setText("By:" + item.getDetail().getSummary());
    }

    if (params.selectable) {
      holder.actionView.setVisibility(View.VISIBLE);
      // A fresh listener on every bind keeps a recycled row's button tied to the current item.
      holder.actionView.setOnClickListener(new ResourceHelperClickListener(this, context, params, item));
    } else {
      holder.actionView.setVisibility(View.GONE);
    }

    return convertView;
  }
}
