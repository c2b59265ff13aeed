/*
 * Forwards a tap on a group title to the plugin callback with the title's action and a fixed card
 * id of 0, skipping click tracking.
 */
package com.ixtatec.assistant.plugin.factory.entity;

import android.view.View;

import com.ixtatec.assistant.crack.DownloadManagerHub;

class GroupTitleClick
implements View.OnClickListener {
  final GroupTitle title;

  GroupTitleClick(GroupTitle groupTitle) {
    this.title = groupTitle;
  }
  
  @Override
  public void onClick(View view) {
    DownloadManagerHub.pluginCallback.onClick(0, this.title.action);
  }
}
