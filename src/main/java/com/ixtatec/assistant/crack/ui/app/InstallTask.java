/*
 * Runnable that reopens the self-upgrade activity from the market activity instance; it does
 * nothing unless both that instance and the stored upgrade info are non-null.
 */
package com.ixtatec.assistant.crack.ui.app;

import com.ixtatec.assistant.crack.ui.market_new.GGMarketActivity;

class InstallTask implements Runnable {
    final UpgradeHandler handler;

    InstallTask(UpgradeHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        if (GGMarketActivity.instance != null && SelfUpgradeActivity.upgradeInfo != null) {
            SelfUpgradeActivity.start(GGMarketActivity.instance, SelfUpgradeActivity.upgradeInfo);
        }
    }
}
