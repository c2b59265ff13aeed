package com.ixtatec.assistant.crack.ui.lantevik;

import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

class ResourceStatusLoaderCallbacks implements LoaderManager.LoaderCallbacks {

    final ResourceDetailFragment fragment;

    ResourceStatusLoaderCallbacks(ResourceDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        onStatusLoaded(loader, (DownloadStatus) data);
    }

    @Override
    public Loader onCreateLoader(int i, Bundle bundle) {
        // Requires fragment.resourceItem to be set already, because the loader is keyed by its id.
        return new ResourceStatusLoader(fragment.getActivity(), fragment.resourceItem.getDetail().getId());
    }

    /**
     * Keeps the loaded download status and refreshes the action state.
     *
     * @param loader the {@link ResourceStatusLoader}
     * @param status the download status of the resource, or null if none was found
     */
    public void onStatusLoaded(Loader loader, DownloadStatus status) {
        // A null result keeps the previous downloadStatus and leaves the action state unchanged.
        if (status != null) {
            fragment.downloadStatus = status;
            fragment.updateState();
        }
    }

    @Override
    public void onLoaderReset(Loader loader) {
        // The status is dropped on reset, but actionState is not recomputed here.
        fragment.downloadStatus = null;
    }
}
