/*
 * Pinned-header list of cards that always carries a loading footer and fetches further pages
 * through a load-more listener. Construction adds any given header views before the footer and the
 * adapter, applies the ListView_Card divider style, and registers the page in the hub's per-game
 * download listener lists. requestPageData sends loadMoreUrl through the plugin callback inside an
 * ActionEvent. update handles the answer: it either appends the next page's cards or shows a retry
 * footer. Download events update matching cards and redraw the adapter; detaching removes the page
 * from the listener lists.
 */
package com.ixtatec.assistant.plugin.factory.page;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.ixtatec.assistant.crack.DownloadStatusListener;
import com.ixtatec.assistant.crack.DownloadManagerHub;
import com.ixtatec.assistant.crack.R;
import com.ixtatec.assistant.plugin.entity.ActionEvent;
import com.ixtatec.assistant.plugin.factory.entity.Card;
import com.ixtatec.assistant.plugin.factory.entity.Page;
import com.ixtatec.assistant.plugin.factory.entity.GameDownloadState;
import com.ixtatec.assistant.plugin.factory.widgets.LoadingMoreView;
import com.ixtatec.assistant.plugin.factory.widgets.PinnedHeaderListViewForPlugin;
import com.ixtatec.assistant.plugin.factory.widgets.PinnedHeaderAdapter;
import com.ixtatec.assistant.plugin.factory.widgets.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.json.JSONObject;

public class PinnedHeaderPage extends PinnedHeaderListViewForPlugin implements DownloadStatusListener, Observer {
	private List cards;
	/**
	 * Guard for a pending load; only a successful update clears it.
	 */
	boolean mIsLoadingMore = false;
	private LoadingMoreView mLoadingMoreView;
	String loadMoreUrl;
	public PinnedHeaderAdapter adapter;
	/**
	 * Built at field initialisation, so it already exists when init installs it.
	 */
	private OnLoadMoreListener onLoadMoreListener = new PinnedHeaderLoadMoreListener(this);

	public PinnedHeaderPage(Context context) {
		super(context);
	}

	public PinnedHeaderPage(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PinnedHeaderPage(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * headerViews may be null or hold null entries; both are skipped.
	 */
	public PinnedHeaderPage(List cards, List headerViews, String loadMoreUrl) {
		super(DownloadManagerHub.context);
		this.loadMoreUrl = loadMoreUrl;
		init(cards, headerViews);
	}
	
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Only download listeners are removed; this page never joins the hub's state listener
		// list.
		unregisterObservers(cards);
	}

	private void init(List cards, List headerViews) {
		setBackgroundColor(Color.WHITE);
		this.cards = cards;
		registerObservers(cards);
		// Headers and the footer are added before setAdapter, which older ListView versions
		// require.
		if (headerViews != null) {
			for (Object view : headerViews) {
				if (view != null) {
					addHeaderView((View) view);
				}
			}
		}
		mLoadingMoreView = new LoadingMoreView(DownloadManagerHub.context);
		mLoadingMoreView.setDisplayMode(1);
		addFooterView(mLoadingMoreView);
		adapter = new PinnedHeaderAdapter(cards);
		setAdapter(adapter);
		setScrollBarStyle(SCROLLBARS_OUTSIDE_OVERLAY);
		setVerticalFadingEdgeEnabled(false);
		TypedArray a = DownloadManagerHub.context.obtainStyledAttributes(R.style.ListView_Card, new int[] {
				android.R.attr.divider, android.R.attr.dividerHeight });
		Drawable drawable = a.getDrawable(0);
		int h = a.getDimensionPixelSize(1, 0);
		a.recycle();
		setDivider(drawable);
		setDividerHeight(h);
		setOnLoadMoreListener(onLoadMoreListener);
		// Runs after registration, so the page is already listed when the hub reloads downloads.
		DownloadManagerHub.reloadDownloads();
		DownloadManagerHub.notifyRecordStatus();
		setMotionEventSplittingEnabled(false);
	}

	@Override
	public void onDownloadStatusChanged(GameDownloadState downloadState) {
		// Each card with a matching game id takes the new state; the adapter then redraws every
		// row.
		for (Object object : cards) {
			Card card = (Card) object;
			if (card.getDownloadingInfos() == null) {
				continue;
			}
			for (Object obj : card.getDownloadingInfos()) {
				GameDownloadState tmp = (GameDownloadState) obj;
				if (tmp.getGameId() != null && tmp.getGameId().equals(downloadState.getGameId())) {
					card.downloadStatusChanged(downloadState);
				}
			}
		}
		adapter.notifyDataSetChanged();
	}
	
	/**
	 * The event is not stored, so update has no reference to detach from it.
	 */
	final void requestPageData() {
		try {
			JSONObject jo = new JSONObject();
			jo.put("requestUrl", loadMoreUrl);
			ActionEvent actionEvent = new ActionEvent(this, jo);
			// -1 is passed as the click position; any exception is printed and swallowed.
			DownloadManagerHub.pluginCallback.onClick(-1, actionEvent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void update(Observable observable, Object data) {
		// Failure keeps mIsLoadingMore set, so scrolling does not ask again; a tap on the failed
		// footer does. Success clears it before appending.
		if (data == null) { // 请求失败
			mLoadingMoreView.setDisplayMode(3);
			mLoadingMoreView.setOnClickFailedLayoutListener(new PinnedHeaderPageRetryClickListener(this));
		} else {
			mIsLoadingMore = false;
			// 此处添加更多数据
			JSONObject jo = (JSONObject) data;
			// Parsed with the same list constants that NormalPage uses.
			Page page = new Page(jo.optJSONObject("page"), Page.GDTList, Page.GDTListCount);
			adapter.appendCards(page.getCards());
			loadMoreUrl = page.getLoadMoreUrl();
			// The contains check in registerObservers keeps this page from being listed twice
			// under game ids it already watches.
			registerObservers(page.getCards()); // 注册下载监听器
			DownloadManagerHub.reloadDownloads();
			DownloadManagerHub.notifyRecordStatus();
			// An empty or null next url marks the last page, so the footer switches to mode 2.
			if (TextUtils.isEmpty(loadMoreUrl)) {
				mLoadingMoreView.setDisplayMode(2);
			}
		}
	}
	
	/**
	 * 注册下载监听器
	 */
	private void registerObservers(List cards) {
		for (Object object : cards) {
			Card card = (Card) object;
			if (card.getDownloadingInfos() == null) {
				continue;
			}
			for (Object obj : card.getDownloadingInfos()) {
				GameDownloadState downloadState = (GameDownloadState) obj;
				if (!TextUtils.isEmpty(downloadState.getGameId())) {
					List list = (List) DownloadManagerHub.downloadListeners.get(downloadState.getGameId());
					if (list != null) {
						// Skipped when this page is already listed under the game id, so cards
						// that share one id register the page only once.
						if (!list.contains(this)) {
							list.add(this);
						}
					} else {
						List listeners = new ArrayList();
						listeners.add(this);
						DownloadManagerHub.downloadListeners.put(downloadState.getGameId(), listeners);
					}
				}
			}
		}
	}
	
	/**
	 * 取消下载监听状态
	 */
	private void unregisterObservers(List cards) {
		for (Object object : cards) {
			Card card = (Card) object;
			if (card.getDownloadingInfos() == null) {
				continue;
			}
			for (Object obj : card.getDownloadingInfos()) {
				GameDownloadState downloadState = (GameDownloadState) obj;
				if (!TextUtils.isEmpty(downloadState.getGameId())) {
					List list = (List) DownloadManagerHub.downloadListeners.get(downloadState.getGameId());
					if (list != null) {
						// Removes this page from each game's list; lists left empty stay in the
						// map.
						list.remove(this);
					}
				}
			}
		}
	}
}
