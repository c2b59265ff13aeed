/*
 * Connects DownloadStatusLoader to LanteVikFragment3. It creates the loader with the fragment's
 * activity, and copies each finished map into the fragment's pkgInfoMap before refreshing the
 * category list.
 */
package com.ixtatec.assistant.crack.ui.lantevik;

import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import com.ixtatec.assistant.crack.ui.market.download.DownloadTaskInfo;

import java.util.Map;

class DownloadStatusLoaderCallbacks implements LoaderManager.LoaderCallbacks<Map<String, DownloadTaskInfo>> {
    final LanteVikFragment3 owner;

    DownloadStatusLoaderCallbacks(LanteVikFragment3 owner) {
        this.owner = owner;
    }

    @Override
    public Loader<Map<String, DownloadTaskInfo>> onCreateLoader(int id, Bundle args) {
        return new DownloadStatusLoader(owner.getActivity());
    }

    @Override
    public void onLoadFinished(Loader<Map<String, DownloadTaskInfo>> loader, 
            Map<String, DownloadTaskInfo> downloadInfoMap) {
        // The map is cleared and refilled in place instead of replaced, so any holder of this same
        // instance sees the new entries.
        owner.pkgInfoMap.clear();
        owner.pkgInfoMap.putAll(downloadInfoMap);
        owner.adapter.notifyDataSetChanged();
    }

    @Override
    public void onLoaderReset(Loader<Map<String, DownloadTaskInfo>> loader) {
        // On reset the map reference is set to null rather than emptied.
        owner.pkgInfoMap = null;
        owner.adapter.notifyDataSetChanged();
    }
}
