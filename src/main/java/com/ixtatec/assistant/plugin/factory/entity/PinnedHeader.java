/*
 * Header card that shows a single title string and is disabled in the list; its JSON form keeps
 * only cardId and title.
 */
package com.ixtatec.assistant.plugin.factory.entity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ixtatec.assistant.crack.R;

import java.util.List;

import org.json.JSONObject;

public class PinnedHeader extends Card {

	public static final String TITLE = "title";
	private String title;
	private PinnedHeaderViewHolder viewHolder;

	public PinnedHeader(JSONObject jsonObject) {
		title = null;
		layoutId = R.layout.card_pinned_header;
		viewHolder = new PinnedHeaderViewHolder(this);
		parseJson(jsonObject);
	}

	public PinnedHeader parseJson(JSONObject jsonObject) {
		super.parseJson(jsonObject);
		try {
			title = jsonObject.optString(TITLE, null);
		} catch (Exception ex) {

		}

		return this;
	}

	public JSONObject getJSONObject() {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("cardId", cardId);
			jsonObject.put(TITLE, title);
		} catch (Exception ex) {
		}
		return jsonObject;
	}

	public String toString() {
		return getJSONObject().toString();
	}

	public CardViewHolder getViewHolder() {
		return viewHolder;
	}

	public void inflateView(int position, View view) {

		viewHolder.label = (TextView) view.findViewById(R.id.pinned_header_title);
		// An empty or null title leaves the text view holding whatever text it already had.
		if (!TextUtils.isEmpty(getTitle())) {
			viewHolder.label.setText(getTitle());
		}
		// Disabling the row view keeps it from responding as a clickable item.
		view.setEnabled(false);
	}

	public void downloadStatusChanged(GameDownloadState gameState) {
	}

	public String getTitle() {
		return title;
	}

	public void initADView(List GDTList) {

	}
}
