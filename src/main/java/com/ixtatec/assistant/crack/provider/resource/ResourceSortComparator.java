package com.ixtatec.assistant.crack.provider.resource;

import java.util.Comparator;

/**
 * Orders the resources of a game for its list: picked ones first, then plugins before archives,
 * then by name.
 */
public class ResourceSortComparator implements Comparator<ResourceItem> {

    @Override
    public int compare(ResourceItem item1, ResourceItem item2) {
        if (item1.isSelected() != item2.isSelected()) {
            return item1.isSelected() ? -1 : 1;
        }
        boolean plugin1 = item1.getDetail().getProductType() == 1;
        boolean plugin2 = item2.getDetail().getProductType() == 1;
        if (plugin1 != plugin2) {
            return plugin1 ? -1 : 1;
        }
        String name1 = item1.getDetail().getName();
        String name2 = item2.getDetail().getName();
        return name1 == null ? (name2 == null ? 0 : 1) : name2 == null ? -1 : name1.compareTo(name2);
    }
}
