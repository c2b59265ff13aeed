package com.ixtatec.assistant.crack.ui.market.local;

import android.view.View;

import com.ixtatec.assistant.crack.ui.market.download.GameFile;

/**
 * The row's action button: opens the file's popup menu (delete, details).
 */
class ItemActionListener implements View.OnClickListener {
    final GameFileAdapter adapter;
    final GameFile file;

    ItemActionListener(GameFileAdapter adapter, GameFile file) {
        this.adapter = adapter;
        this.file = file;
    }

    @Override
    public void onClick(View view) {
        adapter.fragment.showFileMenu(view, file);
    }
}
