/*
 * Models a carousel card. JSON from the host is parsed into style flags and a list of BannerItem
 * pages, and inflateView binds them to an auto-scrolling pager with a line page indicator. The
 * constructor must create the items list and view holder before parseJson runs, because parsing
 * appends to the list. inflateView builds a new BannerPagerAdapter on each bind and hands it the
 * indicator, text views and items. sendEvent wraps an event code in an action of type 2020 and
 * passes it to the host's plugin callback.
 */
package com.ixtatec.assistant.plugin.factory.entity;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtatec.assistant.crack.DownloadManagerHub;
import com.ixtatec.assistant.crack.R;
import com.ixtatec.assistant.plugin.entity.Action;
import com.ixtatec.assistant.crack.widgets.AutoScrollViewPager;
import com.ixtatec.assistant.plugin.factory.widgets.LinePageIndicator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 轮播图卡片
 */
public class Banner extends Card {
	
	public static final String STYLE_ID = "styleId";
	public static final String CARD_ITEMS = "cardItems";
	private int styleId;
	private List items;
	private Context context;
	public BannerPagerAdapter adapter;
	BannerViewHolder viewHolder;
	
	// 图片是否滚动，默认滚动
    private Boolean isScroll = true;
    // 图片是否显示文字，默认不显示
    Boolean isShowText = false;
    
	public Banner() {
	}

	public Banner(JSONObject o, List actions) {
		super();
		context = DownloadManagerHub.context;
		styleId = -1;
		this.layoutId = R.layout.card_banner;
		viewHolder = new BannerViewHolder(this);
		// Must exist before parseJson below, which adds parsed items to it.
		items = new ArrayList();
		parseJson(o);
	}

	@Override
	public Banner parseJson(JSONObject o) {
		super.parseJson(o);

		try {
			// -1 marks a missing style. isScroll and isShowText keep their defaults unless the key
			// is present and not JSON null.
			this.styleId = o.optInt(STYLE_ID, -1);
			if(!o.isNull("isScroll")){
				isScroll = o.optBoolean("isScroll");
			}
			if(!o.isNull("isShowText"))
				isShowText = o.optBoolean("isShowText");
			JSONArray cardItemArray = o.optJSONArray(CARD_ITEMS);
			// A missing cardItems array makes this loop throw. The catch then returns null, and
			// any items added earlier stay in the list.
			for (int j = 0; j < cardItemArray.length(); j++) {
				// Entries whose pic is absent or JSON null are skipped, so items holds only
				// pictured pages. For example, three entries with one lacking pic yield two items.
				if(!cardItemArray.optJSONObject(j).isNull("pic")){
					BannerItem item = new BannerItem(this, cardItemArray.optJSONObject(j));
					items.add(item);
				}
			}
		} catch (Exception e) {
			return null;
		}

		return this;
	}
	
	@Override
	public JSONObject getJSONObject() {
		JSONObject o = new JSONObject();
		try{
			// Only cardId, styleId and the items are written, not the scroll and text flags. JSON
			// from here that is parsed again falls back to scrolling on and text off.
			o.put("cardId", this.cardId);
			o.put(STYLE_ID, this.styleId);
			
			JSONArray arr = new JSONArray();
			Iterator cardItems = items.iterator();
			while (cardItems.hasNext()){
				arr.put(((BannerItem)cardItems.next()).getJSONObject());
			}
			o.put(CARD_ITEMS, arr);
		}catch(Exception e){}
		return o;
	}
	
	@Override
	public String toString() {
		return this.getJSONObject().toString();
	}


	public int getStyleId() {
		return styleId;
	}

	@Override
	public CardViewHolder getViewHolder() {
		return viewHolder;
	}

	@Override
	public void	downloadStatusChanged(GameDownloadState downloadInfo) {
	}
	
	public List getItems() {
		return items;
	}

	@Override
	public void inflateView(int position, View convertView) {
		viewHolder.viewPager = (AutoScrollViewPager) convertView.findViewById(
				R.id.banner_view_pager);
		viewHolder.pageIndicator = (LinePageIndicator) convertView.findViewById(
				R.id.page_indicator);
		
		// A new adapter is built and stored in the public field on every bind, tied to the pager
		// just looked up.
		adapter = new BannerPagerAdapter(
				Banner.this, viewHolder.viewPager);
        viewHolder.viewPager.setAutoScroll(isScroll);
        viewHolder.viewPager.setAdapter(adapter);
        viewHolder.pageIndicator.setViewPager(viewHolder.viewPager);
        
        viewHolder.container = (LinearLayout) convertView.findViewById(
        		R.id.text_container);
        viewHolder.titleView = (TextView) convertView.findViewById(
        		R.id.title);
        viewHolder.detailView = (TextView) convertView.findViewById(
        		R.id.detail);
        // With text off, the container's visibility is left as the layout sets it. With text on,
        // the first page's title and detail are filled in only when items is non-empty and that
        // first item has a non-empty pic.
        if (isShowText) {
        	viewHolder.container.setVisibility(View.VISIBLE);
			if (!getItems().isEmpty() && !TextUtils.isEmpty(((BannerItem)getItems().get(0)).getPic())) {
				viewHolder.titleView.setText(((BannerItem)getItems().get(0)).getTitle());
		        viewHolder.detailView.setText(((BannerItem)getItems().get(0)).getDetails());
			}
		}
        
        viewHolder.pageIndicator.setOnLetterUpdateListener(new BannerPageListener(Banner.this));
        
        adapter.setData(viewHolder.pageIndicator, viewHolder.container, viewHolder.titleView, 
        		viewHolder.detailView, this.getItems());
	}
	/**
	 * 发送事件通知宿主
	 */
	final void sendEvent(int event) {
		// A failed put is ignored, so the host may get an action with empty event data.
		JSONObject eventJson = new JSONObject();
		try {
			eventJson.put("event", event);
		} catch (Exception e) {
		}
		Action action = new Action();
		// 2020 is used both as the action type and as the code passed to onClick.
		action.setActionType(2020);
		action.setActionData(eventJson);
		DownloadManagerHub.pluginCallback
						.onClick(2020, action);
	}
	@Override
	public void initADView(List mADList) {
	}
}
