package com.ixtatec.assistant.crack.ui.market.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.ixtatec.assistant.crack.DownloadManagerHub;
import com.ixtatec.assistant.crack.R;
import com.ixtatec.assistant.crack.ui.market_new.GGMarketActivity;
import com.ixtatec.assistant.crack.util.PreferencesUtils;
import com.ixtatec.assistant.plugin.entity.Action;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import launch.RunningTasks;
import standin.StandInServer;

/** A forecast card opens the forecast detail; want and unwant are kept, and a want reaches the stand-in's count. */
@RunWith(RobolectricTestRunner.class)
public class ForecastDetailTest {
    private StandInServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.startForApp();
        app = RuntimeEnvironment.getApplication();
        RunningTasks.track(app);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void forecastCardOpensItsDetailAndTheWantButtonWantsThenUnwants() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        GGMarketActivity market = Robolectric.buildActivity(GGMarketActivity.class, main).setup().get();
        GameDetailTest.settleUntil(() -> market.findViewById(R.id.splash_view).getVisibility() == View.GONE);
        // what a forecast card's tap hands to the host
        DownloadManagerHub.pluginCallback.onClick(0, new Action(new JSONObject().put("actionType", 7).put("actionTarget", "3001")));
        Intent intent = shadowOf(market).getNextStartedActivity();
        assertEquals(ForecastDetailsActivity.class.getName(), intent.getComponent().getClassName());

        ForecastDetailsActivity detail = Robolectric.buildActivity(ForecastDetailsActivity.class, intent).setup().get();
        GameDetailTest.settleUntil(() -> detail.findViewById(R.id.want_pull_down).getVisibility() == View.VISIBLE
                && GameDetailTest.find(detail.findViewById(R.id.components_layout), "Star Miner") != null);
        assertEquals("Moon Colony", GameDetailTest.text(detail, R.id.name_view));
        assertEquals("12", GameDetailTest.text(detail, R.id.playercountview));

        detail.findViewById(R.id.want_pull_down).performClick();
        assertEquals("13", GameDetailTest.text(detail, R.id.playercountview));
        assertEquals(PreferencesUtils.GAME_WANTED, PreferencesUtils.getWantState(app, "3001"));
        assertTrue(shadowOf(app).getBroadcastIntents().stream().anyMatch(i -> "com.lantevik.forecast.state.changed".equals(i.getAction())));
        JSONObject forecast = server.catalogue.list("forecasts").get(0);
        GameDetailTest.settleUntil(() -> forecast.optInt("wants") == 13);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        detail.findViewById(R.id.want_pull_down).performClick();
        assertEquals("12", GameDetailTest.text(detail, R.id.playercountview));
        assertEquals(0, PreferencesUtils.getAllWantedGameList(app).size());
    }

    @Test
    public void aNewIntentForAnotherForecastShowsThatGameAndItsDevelopersGames() throws Exception {
        ActivityController<ForecastDetailsActivity> controller = Robolectric.buildActivity(ForecastDetailsActivity.class,
                new Intent(app, ForecastDetailsActivity.class).putExtra("extra_gameid", "3001")).setup();
        ForecastDetailsActivity detail = controller.get();
        GameDetailTest.settleUntil(() -> GameDetailTest.find(detail.findViewById(R.id.components_layout), "Star Miner") != null);

        // singleTop: the open screen takes the intent for Frost Harbor, a Blue Fin game, and builds its pages anew
        View before = detail.findViewById(R.id.components_layout);
        controller.newIntent(new Intent(app, ForecastDetailsActivity.class).putExtra("extra_gameid", "3003"));
        GameDetailTest.settleUntil(() -> detail.findViewById(R.id.components_layout) != before
                && GameDetailTest.find(detail.findViewById(R.id.components_layout), DeveloperGamesItemLayout.class) != null);
        assertEquals("Frost Harbor", GameDetailTest.text(detail, R.id.name_view));
        assertEquals("7", GameDetailTest.text(detail, R.id.playercountview));
        assertNotNull(GameDetailTest.find(detail.findViewById(R.id.components_layout), "River Racer"));
        assertNull(GameDetailTest.find(detail.findViewById(R.id.components_layout), "Star Miner"));
        WebView description = (WebView) detail.findViewById(R.id.desc_webview);
        assertTrue(shadowOf(description).getLastLoadDataWithBaseURL().data.contains("harbour town"));
    }
}
