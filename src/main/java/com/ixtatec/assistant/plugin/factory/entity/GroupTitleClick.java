package com.ixtatec.assistant.plugin.factory.entity;

import android.view.View;

import com.ixtatec.assistant.crack.DownloadManagerHub;

class GroupTitleClick
implements View.OnClickListener {
  final GroupTitle title;

  GroupTitleClick(GroupTitle paramGroupTitle) {
    this.title = paramGroupTitle;
  }
  
  @Override
  public void onClick(View paramView) {
    // Always sends card id 0 and records no click.
    DownloadManagerHub.pluginCallback.onClick(0, this.title.action);
  }
}
