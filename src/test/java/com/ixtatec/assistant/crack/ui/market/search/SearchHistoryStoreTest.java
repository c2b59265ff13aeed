package com.ixtatec.assistant.crack.ui.market.search;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.content.Context;

import com.ixtatec.assistant.crack.provider.resource.GameLabelColumns;
import com.ixtatec.assistant.crack.provider.resource.SearchHistoryItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** SearchHistoryStore's rules, on the search_history and game_label tables of GameResourceProvider. */
@RunWith(RobolectricTestRunner.class)
public class SearchHistoryStoreTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** Adds each keyword a few milliseconds after the one before (the store orders by the wall clock). */
    private void add(String... keywords) throws InterruptedException {
        for (String keyword : keywords) {
            SearchHistoryStore.addKeyword(context, keyword);
            Thread.sleep(3);
        }
    }

    /** The keywords of the suggestions; the clear-history bar (type 1) as "|bar|". */
    private List<String> suggestions(String typed) {
        List<String> words = new ArrayList<>();
        for (Object item : SearchHistoryStore.searchSuggestions(context, typed)) {
            SearchHistoryItem suggestion = (SearchHistoryItem) item;
            words.add(suggestion.getType() == 1 ? "|bar|" : suggestion.getKeyword());
        }
        return words;
    }

    @Test
    public void aKeywordSearchedAgainIsTouchedAndTheOldestGoesPastTheLimit() throws Exception {
        add("k0", "k1", "k2", "k1");
        assertEquals(Arrays.asList("k1", "k2", "k0"), SearchHistoryStore.getRecentKeywords(context, 10));

        add("k3", "k4", "k5", "k6", "k7", "k8", "k9", "k10");
        List recent = SearchHistoryStore.getRecentKeywords(context, 20);
        assertEquals(SearchHistoryStore.HISTORY_LIMIT, recent.size());
        assertEquals(Arrays.asList("k10", "k9", "k8", "k7", "k6", "k5", "k4", "k3", "k1", "k2"), recent);
    }

    @Test
    public void suggestionsMatchWildcardsAndQuotesLiterallyAndAddGameNames() throws Exception {
        add("50% off", "500 games", "a_b", "axb", "it's", "star");
        ContentValues label = new ContentValues();
        label.put("column_game_id", "1");
        label.put("column_game_name", "Star Miner");
        context.getContentResolver().insert(GameLabelColumns.CONTENT_URI, label);

        assertEquals(Arrays.asList("50% off", "|bar|"), suggestions("50%"));
        assertEquals(Arrays.asList("a_b", "|bar|"), suggestions("a_b"));
        assertEquals(Arrays.asList("it's", "|bar|"), suggestions("it's"));
    }
}
