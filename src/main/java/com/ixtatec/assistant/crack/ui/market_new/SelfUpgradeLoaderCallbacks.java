/*
 * Runs a VersionCheckLoader for the market activity and opens SelfUpgradeActivity only when the
 * result is a forced update. A null result or an optional update does nothing, and a reset needs
 * no cleanup.
 */
package com.ixtatec.assistant.crack.ui.market_new;

import android.os.Bundle;
import android.support.v4.app.LoaderManager.LoaderCallbacks;
import android.support.v4.content.Loader;

import com.ixtatec.assistant.crack.VersionCheckLoader;
import com.ixtatec.assistant.crack.ui.app.SelfUpgradeActivity;
import com.ixtatec.assistant.crack.ui.app.UpgradeInfo;

class SelfUpgradeLoaderCallbacks implements LoaderCallbacks {
    final GGMarketActivity activity;

    SelfUpgradeLoaderCallbacks(GGMarketActivity marketActivity) {
        this.activity = marketActivity;
    }

    @Override
    public void onLoadFinished(Loader loader, Object obj) {
        handleUpgradeResult(loader, (UpgradeInfo) obj);
    }

    @Override
    public Loader onCreateLoader(int i, Bundle bundle) {
        return new VersionCheckLoader(this.activity);
    }

    public void handleUpgradeResult(Loader loader, UpgradeInfo upgradeInfo) {
        // Checking for null first keeps getForceUpdate from being called on a missing result.
        if (upgradeInfo != null && upgradeInfo.getForceUpdate()) {
            SelfUpgradeActivity.start(this.activity, upgradeInfo);
        }
    }

    @Override
    public void onLoaderReset(Loader loader) {
    }
}
