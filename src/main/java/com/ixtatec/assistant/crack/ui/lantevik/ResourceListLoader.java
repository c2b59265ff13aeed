/*
 * Background loader that turns a list of resource id paths into ResourceItems, with one
 * content-provider query per path. On start it registers a content observer and a
 * ContentChangeReceiver, and on reset it drops both, so provider changes and plugin-enabled
 * broadcasts trigger a reload.
 */
package com.ixtatec.assistant.crack.ui.lantevik;

import android.content.Context;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.support.v4.content.Loader;

import com.ixtatec.assistant.crack.provider.resource.GameResourceColumns;
import com.ixtatec.assistant.crack.provider.resource.ResourceItem;
import com.ixtatec.assistant.crack.util.AsyncDataLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 资源，游戏列表loader。
 * 用辅助插件id显示
 */
public class ResourceListLoader extends AsyncDataLoader {

    private Loader.ForceLoadContentObserver observer;
    /**
     * Path segments appended to CONTENT_URI_RID; their order sets the order of the result.
     */
    private List paths;
    private ContentChangeReceiver contentReceiver;

    public ResourceListLoader(Context context, List paths) {
        super(context);
        this.paths = paths;
    }

    @Override
    protected void onStartLoading() {
        // Lazy registration keeps one observer and one receiver per loader across restarts, until
        // onReset clears them.
        if (observer == null) {

            observer = new ForceLoadContentObserver();

            getContext().getContentResolver()
                    .registerContentObserver(GameResourceColumns.CONTENT_URI, true, observer);
        }

        if (contentReceiver == null) {
            contentReceiver = new ContentChangeReceiver(this);

            IntentFilter filter = new IntentFilter();
            filter.addAction("com.lantevik.plugin.enabled");
            getContext().registerReceiver(contentReceiver, filter);
        }
        super.onStartLoading();
    }

    @Override
    protected void onReset() {
        super.onReset();

        if (observer != null) {
            getContext().getContentResolver().unregisterContentObserver(observer);
            observer = null;
        }
        if (contentReceiver != null) {
            getContext().unregisterReceiver(contentReceiver);
            contentReceiver = null;
        }
    }


    @Override
    public Object loadInBackground() {
        return loadItemsByPaths();
    }

    /**
     * 直接查找显示列表,并添加
     */
    public List loadItemsByPaths(){


        List items = new ArrayList();
        try {
            // The whole loop shares one try, so an exception on any path ends the loop and returns
            // the items gathered so far.
            for (String path: (List<String>)paths){

                // Each path becomes one segment under CONTENT_URI_RID, so each query asks for a
                // single resource.
                Uri uri = Uri.withAppendedPath(GameResourceColumns.CONTENT_URI_RID, path);

                Cursor cursor = getContext().getContentResolver().query(uri, null,
                        null, null, null);

                if (cursor != null) {
                    // Only the first row of each cursor becomes an item; a path with no rows is
                    // skipped, so the result can be shorter than paths.
                    if(cursor.moveToFirst()){
                        ResourceItem item = new ResourceItem(cursor);
                        items.add(item);
                    }
                    cursor.close();
                }
            }
        }catch (Exception e){

        }

        return items;
    }




}
