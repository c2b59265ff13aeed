package com.ixtatec.assistant.plugin.factory.entity;

import android.view.View;

import com.ixtatec.assistant.crack.DownloadManagerHub;

/**
 * A tap on one category of a category line sends that category's action with the card id.
 */
class CategoryItemClickListener implements View.OnClickListener {
    final CategoryLine line;
    final CategoryLine.CategoryItem item;

    CategoryItemClickListener(CategoryLine line, CategoryLine.CategoryItem item) {
        this.line = line;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        DownloadManagerHub.pluginCallback.onClick(this.line.cardId, this.item.getAction());
    }
}
