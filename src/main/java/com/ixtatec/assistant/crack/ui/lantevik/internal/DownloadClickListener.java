/*
 * Starts a resource download when a game row's action button is clicked, or shows a short toast
 * when the resource has no download URL. It holds the row's item and the context captured when the
 * row was bound.
 */
package com.ixtatec.assistant.crack.ui.lantevik.internal;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.ixtatec.assistant.crack.provider.resource.ResourceItem;
import com.ixtatec.assistant.crack.ui.market.download.DownloadHelper;

class DownloadClickListener implements View.OnClickListener {

    final GameListRenderer owner;

    final ResourceItem item;

    final Context context;
    DownloadClickListener(GameListRenderer owner, ResourceItem item, Context context) {
        this.owner = owner;
        this.item = item;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        String downloadUrl = item.getInfo().getDownloadUrl();
        if (TextUtils.isEmpty(downloadUrl)) {
            Toast.makeText(context, "url is empty", Toast.LENGTH_SHORT).show();
        } else {
            // The item id is passed as decimal text, the same string form the renderers use as the
            // key into the row model's download-task map.
            DownloadHelper.downloadResourceIfAbsent(downloadUrl, item.getPackageName(),
                    Long.toString(item.getId()));
        }
    }
}
