/*
 * Scroll view that stacks every card's inflated view in a white vertical LinearLayout, with no
 * recycling. Built from a card list, it adds itself to DownloadManagerHub's per-game download
 * listener lists and to its shared state listener list, and removes itself from both when detached
 * from the window. Download status events reach only cards whose downloading infos hold a matching
 * game id, and those cards refresh their own views. State events make every card refresh its want
 * state. updateView re-inflates in place only the cards with ids 27, 26 or 1.
 */
package com.ixtatec.assistant.plugin.factory.page;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.ixtatec.assistant.crack.DownloadStatusListener;
import com.ixtatec.assistant.crack.DownloadManagerHub;
import com.ixtatec.assistant.crack.StateListener;
import com.ixtatec.assistant.plugin.factory.entity.Card;
import com.ixtatec.assistant.plugin.factory.entity.GameDownloadState;

import java.util.ArrayList;
import java.util.List;

public class FixedNormalPage extends ScrollView implements DownloadStatusListener, StateListener {
	public LinearLayout linearLayout;
	public List cards;

	/**
	 * The standard view constructors leave cards null and build no content.
	 */
	public FixedNormalPage(Context context) {
		super(context);
	}

	public FixedNormalPage(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FixedNormalPage(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Uses the hub's static context, so DownloadManagerHub.context must be set first; cards must
	 * be non-null because init iterates it.
	 */
	public FixedNormalPage(List cards) {
		super(DownloadManagerHub.context);
		this.cards = cards;
		init();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Unregisters by the game ids of the same cards list that was used at registration.
		unregisterObservers(cards);
		unregisterForecastObserver();
	}

	private void init() {
		registerObservers(cards);
		registerForecastObserver();
		linearLayout = new LinearLayout(getContext());
		linearLayout.setOrientation(LinearLayout.VERTICAL);
		linearLayout.setBackgroundColor(Color.WHITE);
		FrameLayout.LayoutParams ll = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		linearLayout.setLayoutParams(ll);
		addView(linearLayout, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		// Child index i matches card index i, which updateView relies on when it replaces views by
		// position.
		for (int i = 0; i < cards.size(); ++i) {
			Card card = (Card) cards.get(i);
			// Inflated with a null parent, so the card layout's root layout params are dropped and
			// the LinearLayout applies its defaults.
			View view = LayoutInflater.from(getContext()).inflate(card.getLayoutId(), null);
			view.setContentDescription("card");
			card.inflateView(i, view);
			if (view != null) {
				linearLayout.addView(view);
			}
		}
	}

	public void updateView() {
		for (int i = 0; i < cards.size(); ++i) {
			Card card = (Card) cards.get(i);
			// Removing and then inserting at the same index keeps the order; for example, card 2
			// with id 26 gets a fresh view at child 2.
			if (card.getCardId() == 27
					|| card.getCardId() == 26 || card.getCardId() == 1) {
				linearLayout.removeViewAt(i);
				View view = LayoutInflater.from(getContext()).inflate(card.getLayoutId(), null);
				view.setContentDescription("card");
				card.inflateView(i, view);
				linearLayout.addView(view, i);
			}
		}
	}

	/**
	 * 注册下载监听器
	 */
	private void registerObservers(List cards) {
		// For every non-empty game id, this page is appended to that id's list; a repeated id adds
		// this page once per occurrence.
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
						list.add(this);
					} else {
						List listeners = new ArrayList();
						listeners.add(this);
						// The first listener for a game id creates that id's list in the shared
						// map.
						DownloadManagerHub.downloadListeners.put(downloadState.getGameId(), listeners);
					}
				}
			}
		}
	}

	/**
	 * 取消下载状态监听器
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
						// Only this page's entry is removed; other listeners and the list itself
						// stay in the map.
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
		// When the hub has no state listener list, registration is skipped silently.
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

	/**
	 * 更新界面
	 */
	@Override
	public void onDownloadStatusChanged(GameDownloadState downloadState) {
		// Each matching card takes the new state and redraws its own view; the page layout itself
		// is left untouched.
		for (Object object : cards) {
			Card card = (Card) object;
			if (card.getDownloadingInfos() == null) {
				continue;
			}
			for (Object obj : card.getDownloadingInfos()) {
				GameDownloadState tmp = (GameDownloadState) obj;
				// A null game id in a card's infos never matches, and a null incoming id just
				// makes equals return false.
				if (tmp.getGameId() != null && tmp.getGameId().equals(downloadState.getGameId())) {
					card.downloadStatusChanged(downloadState);
					card.updateViewByDownloadStatus();
				}
			}
		}

	}

	@Override
	public void onStateChanged() {
		// Each card redraws from the shared want state; no view is re-inflated.
		for (Object object : cards) {
			Card card = (Card) object;
			card.updateViewByWantState();
		}
	}
}
