package com.ixtatec.assistant.crack.ui.market.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixtatec.assistant.crack.R;
import com.ixtatec.assistant.crack.util.PackageUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.StandInServer;

/** The game filter opened with a colour label lists the games with that label; another choice narrows the list. */
@RunWith(RobolectricTestRunner.class)
public class GameFilterTest {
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
    public void colourLabelListsItsGamesAndAChoiceChangesTheList() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageUtils.launchGameFilterActivity(app, 5);
        Intent intent = shadowOf(app).getNextStartedActivity();
        GameFilterActivity activity = Robolectric.buildActivity(GameFilterActivity.class, intent).setup().get();
        View content = activity.findViewById(R.id.content);
        assertEquals(Arrays.asList("Metro Builder", "Ocean Quest", "Pixel Farm", "Star Miner"), titles(content));

        FilterRequestTest.button(content, "破解").performClick();
        assertEquals(Arrays.asList("Metro Builder"), titles(content));
    }

    @Test
    public void aFailedLoadShowsItsErrorAgainOnEachFailedRetryAndTheListOnceTheStandInIsBack() throws Exception {
        String url = server.baseUrl();
        server.stop();
        Application app = RuntimeEnvironment.getApplication();
        PackageUtils.launchGameFilterActivity(app, 5);
        GameFilterActivity activity = Robolectric.buildActivity(GameFilterActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        MarketDetailFragment filter = (MarketDetailFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content);
        GameDetailTest.settleUntil(() -> !filter.getLoaderManager().hasRunningLoaders());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.blank_page_button).getVisibility());

        activity.findViewById(R.id.blank_page_button).performClick(); // still down
        GameDetailTest.settleUntil(() -> !filter.getLoaderManager().hasRunningLoaders());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.blank_page_button).getVisibility());

        System.setProperty("standin.port", url.substring(url.lastIndexOf(':') + 1));
        server = StandInServer.startForApp();
        System.clearProperty("standin.port");
        activity.findViewById(R.id.blank_page_button).performClick();
        assertEquals(Arrays.asList("Metro Builder", "Ocean Quest", "Pixel Farm", "Star Miner"), titles(activity.findViewById(R.id.content)));
        assertNull(activity.findViewById(R.id.blank_page_button));
    }

    /** The game titles of the loaded page, once it is there. */
    static List<String> titles(View content) throws Exception {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < 100 && titles.isEmpty(); i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
            collect(content, titles);
        }
        return titles;
    }

    private static void collect(View view, List<String> titles) {
        if (view.getId() == R.id.title && view instanceof TextView) {
            titles.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), titles);
            }
        }
    }
}
