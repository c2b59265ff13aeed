package com.ixtatec.assistant.crack.installer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class InstallService$PackageIntentReceiver extends BroadcastReceiver
{
  final InstallService service;

  public InstallService$PackageIntentReceiver(InstallService paramInstallService)
  {
    super();
    this.service = paramInstallService;
  }

  @Override
  public void onReceive(Context paramContext, Intent paramIntent) {
    try {
      String str = paramIntent.getData().getSchemeSpecificPart();
      if ("android.intent.action.PACKAGE_ADDED".equals(paramIntent.getAction()))
        this.service.notifyPackageAdded(str);
      else if (("android.intent.action.PACKAGE_REMOVED".equals(paramIntent.getAction())) && (!paramIntent.hasExtra("android.intent.extra.REPLACING")))
        this.service.notifyPackageRemoved(str);
    }
    catch (Exception localException)
    {
    }
  }
}
