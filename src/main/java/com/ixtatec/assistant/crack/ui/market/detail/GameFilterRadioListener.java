/*
 * Keeps one choice per radio group in the header's tag filter lists. When a button is checked,
 * every tag from this group is removed, the newly checked tag is added, and the all option is
 * dropped. The callback then receives the new tag filters or, when none remain, the current order
 * type, and the header view is refreshed.
 */
package com.ixtatec.assistant.crack.ui.market.detail;

import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

class GameFilterRadioListener implements RadioGroup.OnCheckedChangeListener {
    GameFilterRadioListener(GameFilterHeader header) {
        this.header = header;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        try {
            String selectedTag = header.findViewById(checkedId).getTag().toString();
            int index = 0;
            int length = radioGroup.getChildCount();
            while (true) {
                if (index >= length) {
                    break;
                }
                String tag = radioGroup.getChildAt(index).getTag().toString();
                // Clears every tag of this group from both lists, each with its button label.
                // Switching a group from tag 3 to tag 5, for example, leaves only 5.
                if (header.currentFilters.contains(tag)) {
                    header.currentFilters.remove(tag);
                    header.currentFiltersStrings.remove(((RadioButton) radioGroup.getChildAt(index)).getText().toString());
                }
                index++;
            }

            // The newly checked button's tag and text are added only after the group has been
            // cleared.
            header.currentFilters.add(selectedTag);
            header.currentFiltersStrings.add(((TextView) header.findViewById(checkedId)).getText().toString());
            // Drop the "all" choice; an empty selection means no tag filter.
            header.currentFilters.remove("0");
            header.currentFiltersStrings.remove("全部");

            // With no tag filter left, the order filter is applied instead, read from the checked
            // button in the order group.
            if (header.currentFilters.isEmpty()) {
                String orderType = header.findViewById(header.filterOrderType.getCheckedRadioButtonId()).getTag().toString();
                header.callback.onOrderFilterChanged(orderType, header.currentFilters, header.currentFiltersStrings);
            } else {
                header.callback.onTagFiltersChanged(header.currentFilters, header.currentFiltersStrings);
            }
            header.updateSelectedFiltersView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final GameFilterHeader header;
}
