/*
 * Base for plugin-driven fragments built on android.app.Fragment. onCreateView returns an empty
 * vertical LinearLayout that fills its parent at once. It then starts FragmentLoadRunnable on a
 * new thread with that layout, so page content is filled in later.
 */
package com.ixtatec.assistant.crack.ui.market_new;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ixtatec.assistant.plugin.ActionClickListener;
import com.ixtatec.assistant.plugin.PluginManager;

public abstract class BaseFragment extends Fragment {
    protected ActionClickListener pluginListener;
    PageId pageId;

    /**
     * Numeric page ids 1 to 4, read through getPageIdValue.
     */
    public enum PageId {
        Index(1), Rank(2), Special(3), Category(4);
        private int pageIdValue;

        PageId(int pageIdValue) {
            this.pageIdValue = pageIdValue;
        }

        public int getPageIdValue() {
            return this.pageIdValue;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout linearLayout = new LinearLayout(getActivity());
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        // Subclasses are expected to assign pluginListener before the view is created, because its
        // current value replaces the manager's single listener here.
        PluginManager.getInstance().setListener(pluginListener);
        (new Thread(new FragmentLoadRunnable(this, linearLayout))).start();
        return linearLayout;
    }


}
