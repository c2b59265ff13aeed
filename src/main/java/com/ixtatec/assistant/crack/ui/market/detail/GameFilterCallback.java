/*
 * Receives filter changes: either a new list of tag filters, or a new order type together with the
 * current tag filters and their labels.
 */
package com.ixtatec.assistant.crack.ui.market.detail;

import java.util.List;

public interface GameFilterCallback {
    void onTagFiltersChanged(List<String> filters, List<String> filtersStrings);

    void onOrderFilterChanged(String filter, List<String> filters, List<String> filtersStrings);
}
