package com.ixtatec.assistant.plugin.factory.view;

import android.view.View;

import com.ixtatec.assistant.crack.DownloadManagerHub;
import com.ixtatec.assistant.plugin.entity.Action;

import org.json.JSONObject;

/**
 * Asks the host to open the installed game (2008, its package name).
 */
class BannerGameOpenClickListener implements View.OnClickListener {

    final BannerGameItemView itemView;

    BannerGameOpenClickListener(BannerGameItemView view) {
        itemView = view;
    }

    @Override
    public void onClick(View view) {
        try {
            JSONObject actionData = new JSONObject();
            actionData.put("pkgName", itemView.bannerGameItem.getDownloadInfo().getPkgName());
            Action action = new Action();
            action.setActionType(2008);
            action.setActionData(actionData);
            DownloadManagerHub.pluginCallback.onClick(2008, action);
        } catch (Exception e) {
        }
    }
}
