/*
 * Shows the necessary-apps screen. onCreate inflates the layout, sets the title, builds one
 * NecessaryFragment with CommonCategoryPosition 9 and gives it to a NecessaryPagerAdapter on the
 * ViewPager.
 */
package com.ixtatec.assistant.crack.ui.market.necessary;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.ixtatec.assistant.crack.R;
import com.ixtatec.assistant.crack.ui.market_new.BaseActivity;

//必备
public class NecessaryActivity extends BaseActivity {
    private ViewPager viewPager;
    private NecessaryFragment fragment;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_necessary);
        setTitle(getString(R.string.necessary));
        viewPager=(ViewPager)findViewById(R.id.necessary_container);
        Bundle extras = new Bundle();
        // NecessaryFragment turns this value into its page request, so 9 becomes
        // "/view/v1/page?id=9" with pageId 9.
        extras.putInt("CommonCategoryPosition", 9);
        fragment = NecessaryFragment.newInstance(extras);
        viewPager.setAdapter(new NecessaryPagerAdapter(getSupportFragmentManager(), fragment));
    }
}
