/*
 * Comparator over ResourceItem that puts items that are not ignored before ignored ones. Within
 * the same ignore state it orders items by ascending remote version code.
 */
package com.ixtatec.assistant.crack.ui.lantevik;

import com.ixtatec.assistant.crack.provider.resource.ResourceItem;

import java.util.Comparator;

/**
 * Puts items that are not ignored first, then orders by remote version code.
 */
public class ResourceItemComparator implements Comparator {


    @Override
    public int compare(Object object1, Object object2) {
        return compareItems((ResourceItem )object1, (ResourceItem) object2);
    }

    public int compareItems(ResourceItem item1, ResourceItem item2) {
        if (!item1.isIgnored() && item2.isIgnored()) {
            return -1;
        }
        if (item1.isIgnored() && !item2.isIgnored()) {
            return 1;
        }
        // Example: codes 5 and 3 give 2, so the item with code 3 sorts first.
        return item1.getDetail().getRemoteVersionCode() - item2.getDetail().getRemoteVersionCode();
    }
}
