package com.ixtatec.assistant.crack.ui.market.detail;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.ixtatec.assistant.crack.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/** The filter page's request: the sort picks page 7001 or 7002, the chosen labels are comma-joined. */
@RunWith(RobolectricTestRunner.class)
public class FilterRequestTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.startForApp();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void labelsAndSortBuildThePageRequest() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Bundle args = new Bundle();
        args.putString("extra_color_label", "5");
        MarketDetailFragment fragment = MarketDetailFragment.newInstance(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("/view/v1/page?id=7001&pa=5", url(fragment));

        button(fragment.filterHeader, "破解").performClick();
        assertEquals("/view/v1/page?id=7001&pa=5,2", url(fragment));
        button(fragment.filterHeader, "下载次数").performClick();
        assertEquals("/view/v1/page?id=7002&pa=5,2", url(fragment));
        fragment.filterHeader.findViewById(R.id.game_selected_filters_clear).performClick();
        assertEquals("/view/v1/page?id=7002&pa=", url(fragment));
    }

    private static String url(MarketDetailFragment fragment) {
        return fragment.buildRequest().getParam("requestUrl");
    }

    static RadioButton button(View view, String text) {
        if (view instanceof RadioButton && text.contentEquals(((RadioButton) view).getText())) {
            return (RadioButton) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RadioButton found = button(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
