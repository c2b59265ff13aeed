package com.ixtatec.assistant.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixtatec.assistant.R;
import com.ixtatec.assistant.plugin.factory.page.NormalPage;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import standin.Pages;

/** The card families not covered by the page-style tests: their data on screen and where their taps go. */
@RunWith(RobolectricTestRunner.class)
public class CardFamiliesTest extends CardsHost {

    @Test
    public void rankingNumbersItsRowsAndColoursTheFirstThree() throws Exception {
        View page = show("/view/v1/page?id=8");
        assertTrue(texts(page).containsAll(Arrays.asList(" 1 ", "Desert Rally", "40 want to play", " 4 ", "Frost Harbor")));
        assertEquals(app.getResources().getColor(R.color.ranking_first_color), rankColour(page, "Desert Rally"));
        assertEquals(app.getResources().getColor(R.color.rank_number_base), rankColour(page, "Frost Harbor"));
        TapsTest.cardOf(withText(page, "Moon Colony")).performClick();
        assertEquals("3001", last(27).action().getActionTarget());
    }

    @Test
    public void categoriesTagsAndTopicsOpenTheirPages() throws Exception {
        View page = show("/view/v1/page?id=4");
        assertTrue(texts(page).containsAll(Arrays.asList("Action", "4 games", "Puzzle", "Hot tags", "Racer")));
        page.findViewById(R.id.item2).performClick();
        assertEquals("/view/v1/page?id=10&cat=102", last(7).action().getActionTarget());
        withText(page, "Racer").performClick();
        assertEquals("/view/v1/page?id=10&word=Racer", last(19).action().getActionTarget());

        page = show("/view/v1/page?id=5");
        TapsTest.cardOf(withText(page, "Fast and furious")).performClick();
        assertEquals("/view/v1/page?id=6&topic=202", last(4).action().getActionTarget());
    }

    @Test
    public void multiGameCardsSendTheTappedGame() throws Exception {
        View page = show("/view/v1/page?id=30");
        page.findViewById(R.id.item2).performClick();            // double game
        assertEquals("1006", last(12).action().getActionTarget());
        ((View) withText(page, "Puzzle Tower").getParent().getParent()).performClick(); // game hub
        assertEquals("1012", last(0).action().getActionTarget());
        page.findViewById(R.id.game1).performClick();            // triple banner
        assertEquals("1008", last(17).action().getActionTarget());

        NormalPage home = (NormalPage) show("/view/v1/page?id=1");
        View scroll = home.getAdapter().getView(4, null, home);  // horizontal scroll of games
        ((ViewGroup) scroll.findViewById(R.id.content)).getChildAt(1).performClick();
        assertEquals("1012", last(5).action().getActionTarget());
        View banner = home.getChildAt(0);
        ((ViewPager) banner.findViewById(R.id.banner_view_pager)).getChildAt(0).performClick();
        assertEquals("/view/v1/page?id=6&topic=201", last(0).action().getActionTarget());
    }

    @Test
    public void cardsWithoutTheirOptionalPartsStillShow() throws Exception {
        JSONObject banner = Pages.page(server, "/view/v1/page?id=1").getJSONArray("cards").getJSONObject(0);
        JSONArray items = banner.getJSONArray("cardItems");
        for (int i = 0; i < items.length(); i++) {
            items.getJSONObject(i).remove("pic");
        }
        JSONObject forecast = Pages.page(server, "/view/v1/page?id=11").getJSONArray("cards").getJSONObject(3);
        forecast.remove("description");
        JSONObject ranked = Pages.page(server, "/view/v1/page?id=8").getJSONArray("cards").getJSONObject(1);
        ranked.remove("description");
        JSONArray featured = Pages.page(server, "/view/v1/page?id=30").getJSONArray("cards");
        JSONObject triple = featured.getJSONObject(4);
        triple.getJSONArray("cardItems").put(featured.getJSONObject(3).getJSONArray("cardItems").get(0));

        View page = show(new JSONObject().put("pageId", 30).put("pageTitle", "Featured")
                .put("cards", new JSONArray().put(banner).put(forecast).put(ranked).put(triple)));
        List<String> texts = texts(page);
        assertTrue(texts.containsAll(Arrays.asList("Desert Rally", "Robot League", "Tank Duel", "Ninja Dash", "Star Miner")));
        assertFalse(texts.contains("Word Garden"));
    }

    private static int rankColour(View page, String title) {
        TextView rank = (TextView) TapsTest.cardOf(withText(page, title)).findViewById(R.id.rank_number);
        return ((ColorDrawable) rank.getBackground()).getColor();
    }
}
