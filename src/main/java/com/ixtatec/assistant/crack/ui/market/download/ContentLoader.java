/*
 * Loads data of type D in the background and loads it again whenever the downloads content
 * provider reports a change. Starting the loader delivers any cached result at once. It forces a
 * load when nothing is cached or a change was flagged, then registers an observer on the downloads
 * URI and its descendants. Reset drops the cache and unregisters the observer, so a later start
 * registers it again. Every change notification also broadcasts the current downloading count.
 */
package com.ixtatec.assistant.crack.ui.market.download;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;
import android.support.v4.content.Loader;

import com.lantevik.download.providers.downloads.DownloadsContract;

public abstract class ContentLoader<D> extends AsyncTaskLoader<D>
{

    /**
     * Forwards provider notifications to this loader's onContentChanged, and also serves as the
     * lock that guards observing.
     */
    final Loader.ForceLoadContentObserver contentObserver = new ForceLoadContentObserver();

    /**
     * True while contentObserver is registered, so that neither register nor unregister acts twice
     * in a row.
     */
    private boolean observing;

    private D cachedResult;

    public ContentLoader(Context context)
    {
        super(context);
    }

    private void registerObserver()
    {
        synchronized (contentObserver) {
            if(!observing) {
                getContext().getContentResolver()
                        .registerContentObserver(DownloadsContract.CONTENT_URI, true, contentObserver);
                observing = true;
            }
        }
    }

    private void unregisterObserver()
    {
        synchronized (contentObserver) {
            if(observing) {
                getContext().getContentResolver()
                        .unregisterContentObserver(contentObserver);
                observing = false;
            }
        }
    }

    /**
     * Stores the newest result as the cache and passes it on only while the loader is started. It
     * releases the previous result unless that is the same object being delivered again, as
     * happens when onStartLoading redelivers the cache.
     */
    @Override
    public void deliverResult(D data)
    {
        if(isReset() && cachedResult != null) {
            releaseResult(cachedResult);
        }
        D oldResult = cachedResult;
        cachedResult = data;
        if(isStarted()) {
            super.deliverResult(cachedResult);
        }
        if(oldResult != null && oldResult != data) {
            releaseResult(oldResult);
        }
    }

    @Override
    protected void onStartLoading()
    {
        if(cachedResult != null) {
            deliverResult(cachedResult);
        }
        // A load is forced when a change arrived while the loader was stopped, or when nothing has
        // been loaded yet.
        if(takeContentChanged() || cachedResult == null) {
            forceLoad();
        }
        registerObserver();
    }

    @Override
    protected void onStopLoading()
    {
        cancelLoad();
    }

    @Override
    public void onCanceled(D data)
    {
        super.onCanceled(data);
        releaseResult(data);
    }

    @Override
    protected void onReset()
    {
        super.onReset();

        onStopLoading();

        if(cachedResult != null) {
            releaseResult(cachedResult);
            cachedResult = null;
        }
        // Clearing observing here lets the next onStartLoading register the observer afresh.
        unregisterObserver();
    }

    @Override
    protected void onAbandon()
    {
        super.onAbandon();
        cancelLoad();
    }

    private void releaseResult(D data)
    {
    }

    @Override
    public void onContentChanged()
    {
        super.onContentChanged();
        // Every provider change triggers this broadcast, not only a finished load.
        DownloadHelper.broadcastDownloadingCount();
    }

}
