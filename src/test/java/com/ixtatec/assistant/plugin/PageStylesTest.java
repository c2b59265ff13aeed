package com.ixtatec.assistant.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ixtatec.assistant.R;
import com.ixtatec.assistant.plugin.entity.ActionEvent;
import com.ixtatec.assistant.plugin.factory.page.FixedNormalPage;
import com.ixtatec.assistant.plugin.factory.page.NormalPage;
import com.ixtatec.assistant.plugin.factory.page.PinnedHeaderPage;
import com.ixtatec.assistant.plugin.factory.page.TabbedPage;
import com.ixtatec.assistant.plugin.factory.widgets.LoadingMoreView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import standin.Pages;

/** The four page styles, each through PluginManager.createView as the market pages call it. */
@RunWith(RobolectricTestRunner.class)
public class PageStylesTest extends CardsHost {

    @Test
    public void pagedPageListsItsCardsAndAppendsTheNextPages() throws Exception {
        NormalPage list = (NormalPage) show("/view/v1/page?id=1");
        assertTrue(rowTexts(list).containsAll(Arrays.asList("Weekend picks", "Ranking", "Just updated",
                "Castle Keeper", "Star Miner", "Pixel Farm")));
        int rows = list.getAdapter().getCount();

        list.setSelection(rows - 1);
        idle();
        assertEquals("/view/v1/page?id=1&pa=2", requestUrl());
        answerLoad();
        assertEquals(rows + 4, list.getAdapter().getCount());
        assertTrue(rowTexts(list).contains("Sky Pilot"));

        list.setSelection(list.getAdapter().getCount() - 1);
        idle();
        assertEquals("/view/v1/page?id=1&pa=3", requestUrl());
        answerLoad();
        assertTrue(rowTexts(list).contains("Puzzle Tower"));
        LoadingMoreView footer = (LoadingMoreView) list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
        assertEquals(2, footer.getDisplayMode());
    }

    @Test
    public void failedLoadMoreIsAskedAgainByATapOnTheFooter() throws Exception {
        for (String url : new String[]{"/view/v1/page?id=1", "/view/v1/page?id=11"}) {
            ListView list = (ListView) show(url);
            int rows = list.getAdapter().getCount();
            list.setSelection(rows - 1);
            idle();
            Call failed = last(-1);
            ((ActionEvent) failed.payload).setData(null);
            idle();
            LoadingMoreView footer = (LoadingMoreView) list.getAdapter().getView(rows - 1, null, list);
            assertEquals(url, 3, footer.getDisplayMode());

            list.setSelection(0);
            idle();
            list.setSelection(rows - 1);
            idle();
            assertSame(failed, last(-1));
            footer.performClick();
            assertEquals(url + "&pa=2", requestUrl());
            answerLoad();
            assertTrue(list.getAdapter().getCount() > rows);
        }
    }

    @Test
    public void fixedPageInflatesEveryCard() throws Exception {
        View page = show("/view/v1/page?id=30");
        assertTrue(page instanceof FixedNormalPage);
        List<String> texts = texts(page);
        // group title, double game, hub, triple banner, banner with download, video, group
        // indicator, developer, relative info, description
        assertTrue(texts.containsAll(Arrays.asList("Editor's picks", "Castle Keeper", "Top rated", "Word Garden",
                "Tank Duel", "Pixel Farm", "Sky Pilot in flight", "Developers", "Nova Works", "More from Nova Works",
                "Ninja Dash", "Weekend picks: 3 games picked this week.")));
    }

    @Test
    public void pinnedHeaderPagePinsTheSectionOfTheTopRow() throws Exception {
        PinnedHeaderPage list = (PinnedHeaderPage) show("/view/v1/page?id=11");
        assertNull(list.getPinnedHeaderView());
        assertTrue(texts(list).containsAll(Arrays.asList("New games", "Most wanted", "2026-12", "Desert Rally")));

        // headers: indicator, group title; rows: 2026-12, Desert Rally, 2027-01, Moon Colony, ...
        list.setSelection(list.getHeaderViewsCount() + 3);
        idle();
        TextView pinned = (TextView) list.getPinnedHeaderView().findViewById(R.id.pinned_header_title);
        assertEquals("2027-01", pinned.getText().toString());

        list.setSelection(list.getAdapter().getCount() - 1);
        idle();
        assertEquals("/view/v1/page?id=11&pa=2", requestUrl());
        answerLoad();
        assertTrue(rowTexts(list).containsAll(Arrays.asList("2027-02", "Robot League")));
    }

    @Test
    public void tabbedPageLoadsATabWhenItIsSelected() throws Exception {
        TabbedPage tabs = (TabbedPage) show("/view/v1/page?id=12");
        assertEquals(2016, last(2014).action().getActionData().getInt("event"));
        ViewPager pager = (ViewPager) tabs.findViewById(R.id.view_pager);
        ListView first = (ListView) tabs.myViewPagerAdapter.views.get(0);
        assertTrue(rowTexts(first).containsAll(Arrays.asList("Star Miner", "Dungeon Run")));
        ListView second = (ListView) tabs.myViewPagerAdapter.views.get(1);
        assertEquals(0, second.getAdapter().getCount() - 1);

        pager.setCurrentItem(1);
        idle();
        assertEquals("/view/v1/page?id=10&cat=102", requestUrl());
        answerLoad();
        assertTrue(rowTexts(second).containsAll(Arrays.asList("River Racer", "Sky Pilot")));
        assertEquals("Racing", last(2014).action().getActionData().getString("name"));
    }

    @Test
    public void downloadChangeReachesTheCardsPastAnItemWithoutAGameId() throws Exception {
        // the featured page's double game: Castle Keeper without a game id, then Dungeon Run
        JSONObject featured = Pages.page(server, "/view/v1/page?id=30");
        featured.getJSONArray("cards").getJSONObject(2).getJSONArray("cardItems").getJSONObject(0)
                .getJSONObject("downloadInfo").remove("gameId");
        // shown as a fixed page, then as a paged one
        for (String loadMoreUrl : new String[]{null, "/view/v1/page?id=30&pa=2"}) {
            View page = show(new JSONObject(featured.toString()).putOpt("loadMoreUrl", loadMoreUrl));
            saveDownloads(finished("1006"));
            app.sendBroadcast(new Intent("com.lantevik.download.intent.action.EXTCUTING_DOWNLOAD"));
            idle();
            assertEquals(app.getString(R.string.card_action_install),
                    ((TextView) page.findViewById(R.id.button2)).getText().toString());
        }
    }

    private String requestUrl() throws Exception {
        return ((ActionEvent) last(-1).payload).getData().getString("requestUrl");
    }
}
