/*
 * Binds a resource item to a read-only row showing name, rank and author. Recycled rows are reused
 * through the SimpleItemHolder kept in the view's tag.
 */
package com.ixtatec.assistant.crack.ui.lantevik.internal;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ixtatec.assistant.crack.R;
import com.ixtatec.assistant.crack.provider.resource.ResourceItem;

public class SimpleResourceItemRenderer implements ItemRenderer {

  @Override
  public View getView(
      Context context,
      View convertView,
      LayoutInflater inflater,
      GameRowModel params,
      String packageName) {
    final ResourceItem item = params.item;

    SimpleItemHolder holder;

    if (convertView == null) {
      holder = new SimpleItemHolder(this);
      convertView = inflater.inflate(R.layout.item_resource_pack, null);

      holder.nameView = (TextView) convertView.findViewById(R.id.name);
      holder.descView = (TextView) convertView.findViewById(R.id.desc);
      holder.authorView = (TextView) convertView.findViewById(R.id.author);

      convertView.setTag(holder);
    } else {
      holder = (SimpleItemHolder) convertView.getTag();
    }

    // Every occurrence of packageName is removed from the URL to form the name.
    holder.nameView.setText(item.getDetail().getUrl().replace(packageName, ""));
    // The desc field shows the numeric rank; for example, rank 42 prints "42".
    holder.descView.setText(String.valueOf(item.getDetail().getRank()));
    if (TextUtils.isEmpty(item.getDetail().getSummary()) || item.isFlagBit1Set()) {
      holder.authorView.setText("");
      // Unlike the other renderers, a missing author hides the view with GONE, so the row closes
      // the gap. The else branch must reset VISIBLE because a recycled row may arrive hidden.
      holder.authorView.setVisibility(View.GONE);
    } else {
      holder.authorView.setText("By:" + item.getDetail().getSummary());
      holder.authorView.setVisibility(View.VISIBLE);
    }

    return convertView;
  }
}
