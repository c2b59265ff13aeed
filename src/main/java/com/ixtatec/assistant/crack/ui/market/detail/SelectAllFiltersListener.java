/*
 * Resets the filter header by checking the first option of each of its six filter groups.
 */
package com.ixtatec.assistant.crack.ui.market.detail;

import android.view.View;
import android.widget.RadioButton;

/**
 * Holds the header whose six filter groups this listener resets.
 */
class SelectAllFiltersListener implements View.OnClickListener {
    final GameFilterHeader header;

    SelectAllFiltersListener(GameFilterHeader header) {
        this.header = header;
    }

    /**
     * Casts each group's first child to RadioButton, so a group whose first child is some other
     * view type throws ClassCastException.
     */
    @Override
    public void onClick(View view) {
        ((RadioButton) header.filterCrack.getChildAt(0)).setChecked(true);
        ((RadioButton) header.filterGoogle.getChildAt(0)).setChecked(true);
        ((RadioButton) header.filterPurchase.getChildAt(0)).setChecked(true);
        ((RadioButton) header.filterNetwork.getChildAt(0)).setChecked(true);
        ((RadioButton) header.filterVpn.getChildAt(0)).setChecked(true);
        ((RadioButton) header.filterUpload.getChildAt(0)).setChecked(true);
    }
}
