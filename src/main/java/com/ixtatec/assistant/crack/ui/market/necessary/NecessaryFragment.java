/*
 * Builds a market page from an argument bundle. newInstance attaches the bundle, and onCreate
 * reads CommonCategoryPosition and writes the derived "page" path and "pageId" back into that same
 * bundle.
 */
package com.ixtatec.assistant.crack.ui.market.necessary;

import android.os.Bundle;

import com.ixtatec.assistant.crack.ui.market_new.MarketPageFragment;

/** The necessary-apps page: the market page whose id is the CommonCategoryPosition argument. */
public class NecessaryFragment extends MarketPageFragment {

    public static NecessaryFragment newInstance(Bundle extras){
        NecessaryFragment necessaryFragment = new NecessaryFragment();
        necessaryFragment.setArguments(extras);
        return necessaryFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Expects arguments attached through newInstance, since getArguments() is null otherwise.
        // Bundle.getInt yields 0 for a missing key, which gives "/view/v1/page?id=0".
        int position = getArguments().getInt("CommonCategoryPosition");
        getArguments().putString("page", "/view/v1/page?id=" + position);
        getArguments().putInt("pageId", position);
    }
}
