/*
 * Orders download links by ascending type value for DownloadLinkAdapter's sort, so a link of type
 * 1 comes before one of type 2.
 */
package com.ixtatec.assistant.crack.ui.market.download;

import com.ixtatec.assistant.plugin.entity.DownloadLink;

import java.util.Comparator;

class LinkTypeComparator implements Comparator {
    final DownloadLinkAdapter adapter;

    LinkTypeComparator(DownloadLinkAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareType((DownloadLink) o1, (DownloadLink) o2);
    }

    public int compareType(DownloadLink one, DownloadLink other) {
        return (one.getType() <= other.getType()) ? -1 : 1;
    }
}
