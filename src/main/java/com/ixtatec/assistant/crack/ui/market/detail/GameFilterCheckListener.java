/*
 * Passes a change in the order radio group to the header's callback, using the checked button's
 * tag as the order type along with the current tag filters and labels, then refreshes the
 * selected-filters view.
 */
package com.ixtatec.assistant.crack.ui.market.detail;

import android.widget.RadioGroup;

class GameFilterCheckListener implements RadioGroup.OnCheckedChangeListener {
    GameFilterCheckListener(GameFilterHeader header) {
        this.header = header;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        header.callback.onOrderFilterChanged(header.findViewById(checkedId).getTag().toString(), header.currentFilters, header.currentFiltersStrings);
        header.updateSelectedFiltersView();
    }

    final GameFilterHeader header;
}
