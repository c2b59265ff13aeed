/*
 * List view that shows cards through a CardAdapter and, when paging, loads more pages on demand.
 * Construction adds a loading footer when paging, registers the page with the hub's download and
 * state listener lists, applies divider styling from ListView_Card, then asks the hub to reload
 * downloads and notify record status. requestPageData sends the load-more url through the plugin
 * callback inside an ActionEvent. update, running as an Observer of that event, appends the next
 * page's cards, registers them, and sets the footer for failure or for the last page. Download and
 * state events redraw the adapter.
 */
package com.ixtatec.assistant.plugin.factory.page;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ListView;

import com.ixtatec.assistant.crack.DownloadStatusListener;
import com.ixtatec.assistant.crack.StateListener;
import com.ixtatec.assistant.crack.DownloadManagerHub;
import com.ixtatec.assistant.crack.R;
import com.ixtatec.assistant.plugin.entity.ActionEvent;
import com.ixtatec.assistant.plugin.factory.entity.Card;
import com.ixtatec.assistant.plugin.factory.entity.Page;
import com.ixtatec.assistant.plugin.factory.entity.GameDownloadState;
import com.ixtatec.assistant.plugin.factory.widgets.LoadingMoreView;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.json.JSONObject;

public class NormalPage extends ListView implements DownloadStatusListener, StateListener, Observer {

	boolean mIsLoadingMore = false;
	private List cards;
	public CardAdapter adapter;
	/**
	 * The pending request's event, kept so update can detach from it; update sets it back to null.
	 */
	private ActionEvent actionEvent;
	/**
	 * Next page url, replaced after each successful load; empty or null means there are no more
	 * pages.
	 */
	String loadMoreUrl;
	LoadingMoreView mLoadingMoreView;
	/**
	 * Created at field initialisation, but only the list constructor installs it, through init.
	 */
	private OnScrollListener onScrollListener = new ScrollListener(this);

	public NormalPage(Context context) {
		super(context);
	}

	public NormalPage(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NormalPage(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * With paging false, no footer is created and mLoadingMoreView stays null, which update
	 * dereferences.
	 */
	public NormalPage(List cards, String loadMoreUrl, boolean paging) {
		super(DownloadManagerHub.context);
		this.loadMoreUrl = loadMoreUrl;
		init(cards, paging);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		unregisterObservers(cards);
		unregisterForecastObserver();
	}

	private void init(List cards, boolean paging) {
		setBackgroundColor(Color.WHITE);
		this.cards = cards;
		registerObservers(cards);// 注册下载监听器
		registerForecastObserver();// 注册猜你喜欢页面监听器
		// The footer starts in display mode 1; update switches it to 3 on failure and to 2 after
		// the last page.
		if (paging == true) {
			mLoadingMoreView = new LoadingMoreView(DownloadManagerHub.context);
			mLoadingMoreView.setDisplayMode(1);
			addFooterView(mLoadingMoreView);
		}
		adapter = new CardAdapter(this, cards);
		setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT));
		setAdapter(adapter);
		setScrollBarStyle(SCROLLBARS_OUTSIDE_OVERLAY);
		setVerticalFadingEdgeEnabled(false);
		// Index 0 of the attribute array is the divider drawable and index 1 its height; both
		// values are read before recycle.
		TypedArray a = DownloadManagerHub.context.obtainStyledAttributes(R.style.ListView_Card, new int[] {
				android.R.attr.divider, android.R.attr.dividerHeight });
		Drawable drawable = a.getDrawable(0);
		int h = a.getDimensionPixelSize(1, 0);
		a.recycle();
		setDivider(drawable);
		setSelector(android.R.color.transparent);
		setCacheColorHint(android.R.color.transparent);
		setDividerHeight(h);
		setOnScrollListener(onScrollListener);
		setVerticalScrollBarEnabled(false);
		DownloadManagerHub.reloadDownloads();
		DownloadManagerHub.notifyRecordStatus();
		setMotionEventSplittingEnabled(false);
	}

	/**
	 * Any exception, from building the JSON or from the callback, is printed and swallowed, so the
	 * caller never sees it.
	 */
	final void requestPageData() {
		Log.d("LanteVikPlugin", "Request more data with url: " + loadMoreUrl);
		try {
			JSONObject jo = new JSONObject();
			jo.put("requestUrl", loadMoreUrl);
			actionEvent = new ActionEvent(this, jo);
			// -1 is passed as the click position.
			DownloadManagerHub.pluginCallback.onClick(-1, actionEvent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void update(Observable observable, Object data) {
		// Stops observing the answered event before its result is handled.
		if (actionEvent != null) {
			actionEvent.deleteObserver(this);
			actionEvent = null;
		}
		// Failure keeps mIsLoadingMore set, so scrolling does not ask again; a tap on the failed
		// footer does.
		if (data == null) { // 请求失败
			// The retry listener is given this page to act on.
			mLoadingMoreView.setDisplayMode(3);
			mLoadingMoreView.setOnClickFailedLayoutListener(new NormalPageRetryClickListener(this));
		} else {
			// 此处添加更多数据
			JSONObject jo = (JSONObject) data;
			// The response's page object is parsed together with Page.GDTList and
			// Page.GDTListCount.
			Page page = new Page(jo.optJSONObject("page"), Page.GDTList, Page.GDTListCount);
			adapter.appendCards(page.getCards());
			loadMoreUrl = page.getLoadMoreUrl();
			// New cards join the download listener lists before the hub reloads, so their status
			// is reported with the rest.
			registerObservers(page.getCards());
			DownloadManagerHub.reloadDownloads();
			DownloadManagerHub.notifyRecordStatus();
			if (TextUtils.isEmpty(loadMoreUrl)) {
				mLoadingMoreView.setDisplayMode(2);
			}
		}
	}

	@Override
	public void onDownloadStatusChanged(GameDownloadState downloadState) {
		// Only cards in the cards field are checked; matching ones take the new state, and the
		// whole list then redraws.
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
	 * Counts only the card adapter's rows; the footer view is not included.
	 */
	public boolean isEmpty() {
		return adapter.getCount() == 0;
	}

	/**
	 * 注册下载监听器
	 */
	private void registerObservers(List cards) {
		// A null list registers nothing.
		if (cards != null) {
			for (Object object : cards) {
				Card card = (Card) object;
				if (card.getDownloadingInfos() == null) {
					continue;
				}
				for (Object obj : card.getDownloadingInfos()) {
					GameDownloadState downloadState = (GameDownloadState) obj;
					if (!TextUtils.isEmpty(downloadState.getGameId())) {
						List list = (List) DownloadManagerHub.downloadListeners.get(downloadState
								.getGameId());
						if (list != null) {
							list.add(this);
						} else {
							List listeners = new ArrayList();
							listeners.add(this);
							DownloadManagerHub.downloadListeners.put(downloadState.getGameId(),
									listeners);
						}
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
					List list = (List) DownloadManagerHub.downloadListeners.get(downloadState
							.getGameId());
					if (list != null) {
						list.remove(this);
					}
				}
			}
		}
	}

	/**
	 * 注册猜你喜欢页面监听器
	 */
	private void registerForecastObserver() {
		if (DownloadManagerHub.stateListeners != null) {
			DownloadManagerHub.stateListeners.add(this);
		}
	}

	/**
	 * 取消猜你喜欢页面监听器
	 */
	private void unregisterForecastObserver() {
		if (DownloadManagerHub.stateListeners != null) {
			DownloadManagerHub.stateListeners.remove(this);
		}
	}

	@Override
	public void onStateChanged() {
		// A state change redraws the rows without touching the cards.
		adapter.notifyDataSetChanged();
	}
}
