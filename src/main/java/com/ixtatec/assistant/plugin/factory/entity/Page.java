/*
 * Builds a page model from a JSON object: the constructor copies the input and sets defaults, then
 * parseJson fills in the id, title, tab, pools and cards and picks a display style from them.
 * Cards come from CardFactory, and pools are built against DownloadManagerHub.packageInfos.
 * getJSONObject writes the parsed parts back out. The static pools, GDTList and GDTListCount are
 * shared by all pages and are overwritten by each newly constructed Page.
 */
package com.ixtatec.assistant.plugin.factory.entity;

import android.content.Context;

import com.ixtatec.assistant.crack.DownloadManagerHub;
import com.ixtatec.assistant.plugin.entity.AbstractEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Page extends AbstractEntity {

	public static final String PAGE_ID = "pageId";
	public static final String PAGE_TITLE = "pageTitle";
	public static final String CARDS = "cards";
	public static final String POOLS = "pools";
	public static final String LOAD_MORE_URL = "loadMoreUrl";
	public static final String TAB_CARD = "tabCard";
	public static final String SHOULD_SHOW_FOOTER = "shouldShowFooter";

	public static final int NORMAL_PAGE = 0;
	public static final int PINNED_HEADER_PAGE = 1;
	public static final int TAB_PAGE = 2;

	private JSONObject pageObject;
	private int pageId;
	private String pageTitle;
	private Tab tabCard;
	private List cards;
	public static List pools;
	private List pagePools = new ArrayList();
	private String loadMoreUrl;
	private int style;
	private boolean shouldShowFooter;

	private Context context;

	/**
	 * Shared by every page; each constructor replaces both with its own arguments, so an older
	 * page sees the values passed to the newest one.
	 */
	public static List GDTList = new ArrayList();
	public static int GDTListCount = 0;

	public Page(JSONObject jsonObject, List glist, int count) {

		try {
			// Parsing from the string form keeps later changes to the caller's object out of
			// pageObject; a null argument throws here, the catch swallows it and cards stays null.
			pageObject = new JSONObject(jsonObject.toString());
			context = DownloadManagerHub.context;
			pageId = -1;
			pageTitle = null;
			tabCard = null;
			cards = new ArrayList();
			// Each page keeps its own pools in pagePools; the static pools points at the newest
			// page's list.
			pools = pagePools;
			loadMoreUrl = null;
			style = NORMAL_PAGE;
			shouldShowFooter = true;
			GDTList = glist;
			GDTListCount = count;
			// Runs after the defaults are set, so if parsing stops on an exception the fields not
			// yet reached keep them.
			parseJson(pageObject);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public Page parseJson(JSONObject jsonObject) {
		int i;
		try {
			// A missing pageId yields 0, so the -1 set by the constructor does not survive a
			// normal parse.
			pageId = jsonObject.optInt(PAGE_ID, 0);
			pageTitle = jsonObject.optString(PAGE_TITLE, null);

			tabCard = new Tab(jsonObject.optJSONObject(TAB_CARD));
			// Runs before the pools are built, since each Pool is given
			// DownloadManagerHub.packageInfos to label its items.
			DownloadManagerHub.refreshRecords();
			JSONArray poolsObject = jsonObject.optJSONArray(POOLS);
			if (poolsObject != null) {
				// Pools are appended to pagePools and cards to cards, so a second parseJson call
				// adds to the earlier lists rather than replacing them.
				for (i = 0; i < poolsObject.length(); i++) {
					pagePools.add(new Pool(DownloadManagerHub.packageInfos,
							poolsObject.optJSONObject(i)));
				}
			}

			JSONArray cardsObject = jsonObject.optJSONArray(CARDS);
			if (cardsObject != null) {
				for (i = 0; i < cardsObject.length(); i++) {
					Card card = CardFactory.createCard(
							cardsObject.optJSONObject(i), null);
					// Cards the factory cannot build come back null and are skipped; any card with
					// id 21 marks the page as PINNED_HEADER_PAGE.
					if (card != null) {
						cards.add(card);
						if (card.getCardId() == 21) {
							style = PINNED_HEADER_PAGE;
						}
					}

				}

			}

			// Checked after the cards, so a tab with two or more items wins: a page with a card 21
			// and a two-item tab ends up as TAB_PAGE.
			if (tabCard != null) {
				if (tabCard.getItems().size() > 1) {
					style = TAB_PAGE;
				}
			}

			loadMoreUrl = jsonObject.optString(LOAD_MORE_URL, null);
			shouldShowFooter = jsonObject.optBoolean(SHOULD_SHOW_FOOTER, true);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return this;
	}

	public void initADView(List GDTList, JSONObject jsonObject) {
	}

	@Override
	public JSONObject getJSONObject() {
		JSONObject jsonObject = new JSONObject();
		try {
			// style and shouldShowFooter are not written, and a null title or load-more URL makes
			// put drop that key, as org.json does for null values.
			jsonObject.put(PAGE_ID, pageId);
			jsonObject.put(PAGE_TITLE, pageTitle);
			if (tabCard != null) {
				jsonObject.put(TAB_CARD, tabCard.getJSONObject());
			} else {
				jsonObject.put(TAB_CARD, JSONObject.NULL);
			}
			JSONArray cardsObject = new JSONArray();
			for (Card card : (List<Card>) cards) {
				cardsObject.put(card.getJSONObject());
			}
			jsonObject.put(CARDS, cardsObject);
			JSONArray poolsObject = new JSONArray();
			for (Pool pool : (List<Pool>) pagePools) {
				poolsObject.put(pool.getJSONObject());
			}
			jsonObject.put(POOLS, poolsObject);
			jsonObject.put(LOAD_MORE_URL, loadMoreUrl);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return jsonObject;
	}

	public String toString() {
		return getJSONObject().toString();
	}

	public Integer getPageId() {
		return pageId;
	}

	public String getPageTitle() {
		return pageTitle;
	}

	public String getLoadMoreUrl() {
		return loadMoreUrl;
	}

	public List getCards() {
		return cards;
	}

	public List getPools() {
		return pagePools;
	}

	public Tab getTabCard() {
		return tabCard;
	}

	public int getStyle() {
		return style;
	}

	public boolean isShouldShowFooter() {
		return shouldShowFooter;
	}
}
