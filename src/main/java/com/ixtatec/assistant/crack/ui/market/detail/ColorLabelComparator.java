/*
 * Orders ColorLabelTextView items by their sort value so GameDetailFragment can lay color labels
 * out in ascending order; the raw compare casts both arguments, so only those views may be passed.
 */
package com.ixtatec.assistant.crack.ui.market.detail;

import com.ixtatec.assistant.crack.widgets.ColorLabelTextView;

import java.util.Comparator;

final class ColorLabelComparator implements Comparator {

    final GameDetailFragment fragment;

    ColorLabelComparator(GameDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        return compareSort((ColorLabelTextView) lhs, (ColorLabelTextView) rhs);
    }

    public int compareSort(ColorLabelTextView lhs, ColorLabelTextView rhs) {
        // Compares with < and > rather than subtraction, so extreme sort values cannot overflow;
        // equal values give 0.
        if (lhs.sort < rhs.sort) {
            return -1;
        } else if (lhs.sort > rhs.sort) {
            return 1;
        }
        return 0;
    }
}
