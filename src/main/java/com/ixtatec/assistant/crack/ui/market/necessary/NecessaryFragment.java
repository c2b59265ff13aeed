package com.ixtatec.assistant.crack.ui.market.necessary;

import android.os.Bundle;
import android.support.v4.app.Fragment;

public class NecessaryFragment extends Fragment {

    /**
     * Arguments are attached through setArguments so they are restored with the fragment instead
     * of being lost with constructor fields.
     */
    public static NecessaryFragment newInstance(Bundle extras){
        NecessaryFragment necessaryFragment = new NecessaryFragment();
        necessaryFragment.setArguments(extras);
        return necessaryFragment;
    }
}
