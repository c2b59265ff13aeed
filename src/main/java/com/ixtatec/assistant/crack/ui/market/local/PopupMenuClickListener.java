/*
 * Handles the row popup menu for one file. Delete logs an analytics event and asks the fragment to
 * confirm deleting just this file; DeleteCompleteCallback then reports failures and clears the
 * selection. Detail shows the file's info dialog. Every item, including unknown ones, is reported
 * as handled.
 */
package com.ixtatec.assistant.crack.ui.market.local;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.ixtatec.assistant.R;
import com.ixtatec.assistant.crack.ui.market.download.GameFile;
import com.tendcloud.tenddata.TCAgent;

class PopupMenuClickListener implements PopupMenu.OnMenuItemClickListener {
    final LocalFilesFragment fragment;
    final GameFile file;

    PopupMenuClickListener(LocalFilesFragment fragment, GameFile file) {
        this.fragment = fragment;
        this.file = file;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.menu_delete:
                TCAgent.onEvent(fragment.getActivity(), "本地安装包页面点击删除");
                fragment.confirmDelete(new GameFile[]{file}, new DeleteCompleteCallback(this));
                break;
            case R.id.menu_detail:
                fragment.showFileInfo(file);
                break;
            default:
                break;
        }

        return true;
    }
}
