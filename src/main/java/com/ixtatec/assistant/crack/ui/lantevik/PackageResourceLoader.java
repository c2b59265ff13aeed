/*
 * Background loader that builds the resource list for one package. onStartLoading registers a
 * content observer on the resource URI and a plugin-enabled receiver, both of which force a
 * reload, and onReset unregisters them. buildItemList reads the installed version of the package
 * and queries ResourceStore for two lists of items. It groups the items by package name and may
 * mark them selected, then keeps one item per group and sorts the result with
 * ResourceSortComparator.
 */
package com.ixtatec.assistant.crack.ui.lantevik;

import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.support.v4.content.Loader;
import android.util.Pair;

import com.ixtatec.assistant.crack.CarouselViewHolder;
import com.ixtatec.assistant.crack.provider.resource.GameResourceColumns;
import com.ixtatec.assistant.crack.provider.resource.ResourceItem;
import com.ixtatec.assistant.crack.provider.resource.ResourceSortComparator;
import com.ixtatec.assistant.crack.util.AsyncDataLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 按包名显示资源列表的loader
 */
public class PackageResourceLoader extends AsyncDataLoader {

    /**
     * Package-private so PackageChangeReceiver can compare a broadcast's package against it.
     */
    String packageName;
    private Loader.ForceLoadContentObserver observer;
    private PackageChangeReceiver packageReceiver;

    public PackageResourceLoader(Context context, String packageName) {
        super(context);
        this.packageName = packageName;
    }

    @Override
    protected void onStartLoading() {
        // The null checks mean repeated starts register only once; onReset sets both back to null,
        // so the next start registers again.
        if (observer == null) {

            observer = new ForceLoadContentObserver();

            getContext().getContentResolver()
                    .registerContentObserver(GameResourceColumns.CONTENT_URI, true, observer);
        }

        if (packageReceiver == null) {
            packageReceiver = new PackageChangeReceiver(this);

            IntentFilter filter = new IntentFilter();
            filter.addAction("com.lantevik.plugin.enabled");
            getContext().registerReceiver(packageReceiver, filter);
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
        if (packageReceiver != null) {
            getContext().unregisterReceiver(packageReceiver);
            packageReceiver = null;
        }
    }


    @Override
    public Object loadInBackground() {
        return buildItemList();
    }

    public List buildItemList() {
        List items = new ArrayList();


        // 是否默认选中
        boolean defaultSelect = com.ixtatec.assistant.crack.provider.resource.ResourceStore.hasDefaultSelection(getContext(), packageName);

        // Maps a package name to the list of items grouped under it.
        Map packages = new HashMap();

        // group the resources by package name
        try {

            // getPackageInfo throws when the package is not installed. The catch below then leaves
            // packages empty, and an empty list is returned.
            PackageInfo pkgInfo = getContext()
                    .getPackageManager().getPackageInfo(packageName, 0);

            // The query takes the installed versionCode. pair.first is grouped by each item's
            // package name and pair.second by its detail's package name.
            Pair<List<ResourceItem>,List<ResourceItem>> pair = com.ixtatec.assistant.crack.provider.resource.ResourceStore
                    .queryResources(getContext(), packageName, pkgInfo.versionCode);

            for (ResourceItem item :pair.first){
                String pkgName = item.getPackageName();

                List entries = (List) packages.get(pkgName);
                if (entries == null) {
                    entries = new ArrayList();
                    packages.put(pkgName, entries);
                }

                if (defaultSelect &&  CarouselViewHolder.shouldPreselect(item.getPackageName())) {
                    item.setSelected(true);
                }

                entries.add(item);
            }

            for (ResourceItem item :pair.second){

                String pkgName = item.getDetail().getPackageName();

                List entries = (List) packages.get(pkgName);
                if (entries == null) {
                    entries = new ArrayList();
                    packages.put(pkgName, entries);
                }

                // Preselection checks the item's own package name even though grouping here used
                // the detail's package name.
                if (defaultSelect && CarouselViewHolder.shouldPreselect(item.getPackageName())) {
                    item.setSelected(true);
                }

                entries.add(item);
            }

        } catch (Exception e) {
        }

        // take the first entry of each package
        for (Object element : packages.values()) {
            List repositories = (List) element;
            // Each list in the map gets an item in the same step that creates it, so no group here
            // is empty.
            if (repositories.size() > 0) {

                Collections.sort(items,new ResourceItemComparator());
                // Only the first item added for each package is kept, because the group list
                // itself is never reordered.
                ResourceItem item =  (ResourceItem) repositories.get(0);
                items.add(item);
            }
        }

        // HashMap iteration order is unspecified, so this final sort is what fixes the output
        // order.
        Collections.sort(items,new ResourceSortComparator());

        return items;
    }

}
