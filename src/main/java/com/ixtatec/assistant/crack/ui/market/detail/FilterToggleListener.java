/*
 * Flips the filter header between expanded and collapsed when the arrow is tapped. It swaps the
 * arrow icon, runs the matching height and background animation, and shows or hides the
 * selected-filter area.
 */
package com.ixtatec.assistant.crack.ui.market.detail;

import android.view.View;

import com.ixtatec.assistant.crack.R;

class FilterToggleListener implements View.OnClickListener {
    final MarketDetailFragment fragment;

    FilterToggleListener(MarketDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        int arrowRes = R.drawable.ic_arrow_up;
        // filtersExpanded still holds the state from before this tap, because animateFilters reads
        // it to choose the direction. It is only negated on the last line.
        if (fragment.filtersExpanded) {
            arrowRes = R.drawable.ic_arrow_down;
        }
        fragment.toggleButton.setImageResource(arrowRes);
        // While expanded, showFilters first records the full header height and then animates down
        // to the selected-filters area.
        if (fragment.filtersExpanded) {
            fragment.showFilters();
            fragment.filterHeader.showSelectedFilters();
        } else {
            fragment.hideFilters();
            fragment.filterHeader.hideSelectedFilters();
        }
        fragment.filtersExpanded = !fragment.filtersExpanded;
    }
}
