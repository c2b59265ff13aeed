/*
 * Loader callbacks that feed the local file list from LocalGameFileProvider. Each finished query
 * goes through updateCursor. On the first load it creates the fragment's adapter; on later loads
 * it swaps in the new cursor and rebinds the adapter when the fragment has made a new list view.
 * boundListView remembers which list view instance already holds the adapter.
 */
package com.ixtatec.assistant.crack.ui.market.local;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;

import com.ixtatec.assistant.crack.provider.LocalGameFileProvider;

class FileLoaderCallbacks implements LoaderManager.LoaderCallbacks<Cursor> {
    final LocalFilesFragment fragment;
    /**
     * Compared only by identity with fragment.listView; null until the first load.
     */
    private Object boundListView;

    FileLoaderCallbacks(LocalFilesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        updateCursor(loader, data);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Ascending on is_parsed, then ascending on is_installed, and within those groups the
        // newest last_modified_time first.
        String sort = "is_parsed ASC, is_installed ASC, last_modified_time DESC";
        return new CursorLoader(fragment.getActivity(), LocalGameFileProvider.CONTENT_URI, null, null, null, sort);
    }

    public void updateCursor(Loader<Cursor> loader, Cursor data) {
        // The adapter is created on the first load only. The first load into each new list view
        // is when the adapter is bound to it and its loading screen is hidden.
        if (fragment.adapter == null) {
            fragment.adapter = new GameFileAdapter(fragment, fragment.getActivity(), data);
            fragment.listView.setAdapter(fragment.adapter);
            fragment.listView.hideLoadingScreen();
            boundListView = fragment.listView;
        } else {
            fragment.adapter.changeCursor(data);
            if (fragment.listView != boundListView) {
                fragment.listView.setAdapter(fragment.adapter);
                fragment.listView.hideLoadingScreen();
                boundListView = fragment.listView;
            }
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Passing null lets CursorAdapter close the old cursor and show no rows; the adapter
        // itself is kept for the next load.
        if (fragment.adapter != null) {
            fragment.adapter.changeCursor(null);
        }
    }
}
