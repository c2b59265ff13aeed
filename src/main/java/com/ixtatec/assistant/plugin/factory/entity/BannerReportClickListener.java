/*
 * Asks the plugin callback to run action type 2008 for the banner's package. It records the click,
 * wraps the package name in a JSON object and sends it as an Action.
 */
package com.ixtatec.assistant.plugin.factory.entity;

import android.view.View;

import com.ixtatec.assistant.crack.ClickTracker;
import com.ixtatec.assistant.crack.DownloadManagerHub;
import com.ixtatec.assistant.plugin.entity.Action;

import org.json.JSONObject;

class BannerReportClickListener implements View.OnClickListener {
   final BannerWithDownload banner;

   BannerReportClickListener(BannerWithDownload banner) {
      this.banner = banner;
   }

   @Override
   public void onClick(View v) {
      try {
         ClickTracker.trackClick(v);
         JSONObject data = new JSONObject();
         data.put("pkgName", this.banner.downloadInfo.getPkgName());
         Action action = new Action();
         action.setActionType(2008);
         action.setActionData(data);
         DownloadManagerHub.pluginCallback.onClick(2008, action);
      } catch (Exception e) {
         ;
      }

   }
}
