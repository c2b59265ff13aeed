/*
 * Loader callbacks for the fragment's download-task state. They create a DownloadTaskMapLoader on
 * the activity and hand every delivered DownloadTaskMap to the game adapter, which redraws its
 * rows with it. Reset does nothing, so the adapter keeps the last map.
 */
package com.ixtatec.assistant.crack.ui.lantevik;

import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import com.ixtatec.assistant.crack.DownloadTaskMap;
import com.ixtatec.assistant.crack.DownloadTaskMapLoader;

/**
 * 更新信息加载器
 */
class UpdateInfoLoaderCallbacks implements  LoaderManager.LoaderCallbacks {
    final LanteVikFragment2 fragment;

    UpdateInfoLoaderCallbacks(LanteVikFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        onUpdateInfoLoaded(loader, (DownloadTaskMap) data);
    }

    @Override
    public Loader onCreateLoader(int i, Bundle bundle) {
        return new DownloadTaskMapLoader(fragment
                .getActivity());
    }

    @Override
    public void onLoaderReset(Loader loader) {
    }

    public void onUpdateInfoLoaded(Loader loader, DownloadTaskMap info) {
        fragment.gameAdapter.setUpgradeInfo(info);
    }
}
