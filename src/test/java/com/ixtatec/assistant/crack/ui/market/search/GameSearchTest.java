package com.ixtatec.assistant.crack.ui.market.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import com.ixtatec.assistant.crack.R;
import com.ixtatec.assistant.crack.provider.resource.GameLabelColumns;
import com.ixtatec.assistant.crack.provider.resource.SearchHistoryItem;
import com.ixtatec.assistant.crack.util.PreferencesUtils;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import standin.StandInServer;

/** The search screen (hot words, history, suggestions, the search itself) and the result screen, on the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class GameSearchTest {
    private StandInServer server;
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        server = StandInServer.startForApp();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void hotWordsShowFromDefaultsThenFromTheServerAndATapSearchesOne() throws Exception {
        ActivityController<GameSearchActivity> controller = Robolectric.buildActivity(GameSearchActivity.class).create();
        GameSearchActivity activity = controller.get();
        List<String> defaults = Arrays.asList(context.getResources().getStringArray(R.array.default_hot_words));
        assertEquals(defaults, labels(activity, R.id.search_hotwords));

        controller.start().postCreate(null).resume().visible();
        final List<String> served = Arrays.asList("Star Miner", "Racer", "Puzzle", "Castle");
        waitFor(() -> served.equals(labels(activity, R.id.search_hotwords)));
        // the next visit shows the saved words at once
        assertEquals(served, labels(Robolectric.buildActivity(GameSearchActivity.class).create().get(), R.id.search_hotwords));

        withText(activity.findViewById(R.id.search_hotwords), "Racer").performClick();
        assertSearched(activity, "Racer");
        assertEquals(Arrays.asList("Racer"), labels(activity, R.id.search_history));
    }

    @Test
    public void theSearchButtonSearchesTheTypedWordAndRefusesAnEmptyOne() throws Exception {
        PreferencesUtils.setHotSearchWord("");
        GameSearchActivity activity = Robolectric.setupActivity(GameSearchActivity.class);

        activity.findViewById(R.id.btn_search).performClick();
        idle();
        assertEquals("请输入搜索关键字", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(SearchHistoryStore.getRecentKeywords(activity, 10).isEmpty());

        ((TextView) activity.findViewById(R.id.search_input)).setText(" Castle ");
        activity.findViewById(R.id.btn_search).performClick();
        assertSearched(activity, "Castle");
    }

    @Test
    public void typingShowsHistoryAndGameNamesAndDeletesOneKeyword() throws Exception {
        SearchHistoryStore.addKeyword(context, "Star");
        ContentValues label = new ContentValues();
        label.put("column_game_id", "1");
        label.put("column_game_name", "Star Miner");
        context.getContentResolver().insert(GameLabelColumns.CONTENT_URI, label);
        GameSearchActivity activity = Robolectric.setupActivity(GameSearchActivity.class);

        AutoCompleteTextView input = (AutoCompleteTextView) activity.findViewById(R.id.search_input);
        input.setText("star m");
        SearchHistoryAdapter adapter = (SearchHistoryAdapter) input.getAdapter();
        waitFor(() -> adapter.getCount() == 1);
        assertEquals("Star Miner", ((SearchHistoryItem) adapter.getItem(0)).getKeyword());

        input.setText("sta");
        waitFor(() -> adapter.getCount() == 3);
        View row = adapter.getView(0, null, (ViewGroup) input.getParent());
        assertEquals("Star", ((TextView) row.findViewById(R.id.tv_history_title)).getText().toString());
        row.findViewById(R.id.ic_delete).performClick();
        assertTrue(SearchHistoryStore.getRecentKeywords(activity, 10).isEmpty());
        assertEquals(1, adapter.getCount());
        assertEquals("Star Miner", ((SearchHistoryItem) adapter.getItem(0)).getKeyword());
    }

    @Test
    public void historyIsClearedOnlyAfterTheConfirmation() throws Exception {
        SearchHistoryStore.addKeyword(context, "Castle");
        GameSearchActivity activity = Robolectric.setupActivity(GameSearchActivity.class);
        assertEquals(Arrays.asList("Castle"), labels(activity, R.id.search_history));

        activity.findViewById(R.id.search_clear_history).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(Arrays.asList("Castle"), SearchHistoryStore.getRecentKeywords(activity, 10));

        activity.findViewById(R.id.search_clear_history).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(SearchHistoryStore.getRecentKeywords(activity, 10).isEmpty());
        assertEquals(View.GONE, activity.findViewById(R.id.search_history).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.search_history_label).getVisibility());
    }

    @Test
    public void resultsShowTheMatchingGamesOnlyAndANewSearchRunsInPlace() throws Exception {
        GameSearchResultActivity activity = showResults("racer");
        waitFor(() -> texts(activity).contains("River Racer"));
        assertEquals(Arrays.asList("River Racer"), gamesShown(activity));

        ((TextView) activity.findViewById(R.id.search_input)).setText("CASTLE");
        activity.findViewById(R.id.btn_search).performClick();
        waitFor(() -> texts(activity).contains("Castle Keeper"));
        assertEquals(Arrays.asList("Castle Keeper"), gamesShown(activity));
        assertEquals(Arrays.asList("CASTLE"), SearchHistoryStore.getRecentKeywords(activity, 10));
        assertNull(shadowOf(activity).getNextStartedActivity());

        // no match: the page without games, not an error
        ((TextView) activity.findViewById(R.id.search_input)).setText("nothing like it");
        activity.findViewById(R.id.btn_search).performClick();
        waitFor(() -> !texts(activity).contains("Castle Keeper"));
        assertTrue(gamesShown(activity).isEmpty());
        assertNull(activity.findViewById(R.id.error_btn_redo));
    }

    @Test
    public void aStoppedServerShowsTheErrorViewAndRetryLoadsOnceItIsBack() throws Exception {
        server.stop();
        GameSearchResultActivity activity = showResults("racer");
        waitFor(() -> activity.findViewById(R.id.error_btn_redo) != null);
        assertTrue(texts(activity).contains(activity.getString(R.string.connect_server_failed)));

        server = StandInServer.startForApp();
        activity.findViewById(R.id.error_btn_redo).performClick();
        waitFor(() -> texts(activity).contains("River Racer"));
        assertNull(activity.findViewById(R.id.error_btn_redo));
    }

    // ---- helpers

    private GameSearchResultActivity showResults(String keyword) {
        Intent intent = new Intent(context, GameSearchResultActivity.class).putExtra("keyword", keyword);
        return Robolectric.buildActivity(GameSearchResultActivity.class, intent).setup().get();
    }

    /** The search saved the keyword, opened the results with it and reported stat 5013 with it. */
    private void assertSearched(Activity activity, String keyword) throws Exception {
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(GameSearchResultActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(keyword, started.getStringExtra("keyword"));
        assertEquals(keyword, SearchHistoryStore.getRecentKeywords(activity, 10).get(0));
        waitFor(() -> {
            for (StandInServer.Request stat : server.receivedOn("/view/v1/page")) {
                if ("5013".equals(stat.query.get("id")) && keyword.equals(stat.query.get("pa"))) {
                    return true;
                }
            }
            return false;
        });
    }

    /** The catalogue's game names that the activity shows. */
    private List<String> gamesShown(Activity activity) {
        List<String> shown = new ArrayList<>();
        List<String> texts = texts(activity);
        for (JSONObject game : server.catalogue.games()) {
            if (texts.contains(game.optString("name"))) {
                shown.add(game.optString("name"));
            }
        }
        return shown;
    }

    private static List<String> labels(Activity activity, int layoutId) {
        List<String> labels = new ArrayList<>();
        ViewGroup layout = (ViewGroup) activity.findViewById(layoutId);
        for (int i = 0; i < layout.getChildCount(); i++) {
            labels.add(((TextView) layout.getChildAt(i)).getText().toString());
        }
        return labels;
    }

    private static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    /** The texts of the visible text views, and of every row of an adapter view. */
    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof AdapterView) {
            Adapter adapter = ((AdapterView<?>) view).getAdapter();
            for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
                collect(adapter.getView(i, null, (ViewGroup) view), texts);
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = withText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds (work of loaders and filters runs on other threads). */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        idle();
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
            idle();
        }
    }
}
