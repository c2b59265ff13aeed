/*
 * Image card: parseJson reads a style id, an image URL and an Action from JSON, and inflateView
 * loads that URL into the layout's image view with a fallback drawable and puts a PictureClick
 * listener on the row.
 */
package com.ixtatec.assistant.plugin.factory.entity;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.ixtatec.assistant.crack.DownloadManagerHub;
import com.ixtatec.assistant.crack.ImageLoaderUtil;
import com.ixtatec.assistant.crack.R;
import com.ixtatec.assistant.plugin.entity.Action;

import java.util.List;

import org.json.JSONObject;

/**
 * 图片渲染类
 */
public class Picture extends Card {

	public static final String STYLE_ID = "styleId";
	public static final String PIC = "pic";
	public static final String ACTION = "action";
	private int styleId;
	private String pic;
	Action action;
	private Drawable defaultDrawable;

	private PictureViewHolder viewHolder;

	public Picture() {
	}

	public Picture(JSONObject jsonObject) {
		styleId = -1;
		layoutId = R.layout.card_picture;
		pic = null;
		action = null;
		viewHolder = new PictureViewHolder(this);
		parseJson(jsonObject);
		// Runs after parsing on every construction, looking the drawable up by name in the
		// application's resources.
		loadDefaultDrawable();
	}

	private void loadDefaultDrawable() {
		int imageResId = DownloadManagerHub.application.getResources().getIdentifier("banner_default_bg",
				"drawable", DownloadManagerHub.application.getPackageName());
		// getIdentifier returns 0 when no drawable has that name, and the image loader then gets a
		// null fallback.
		defaultDrawable = (imageResId == 0 ? null : DownloadManagerHub.application.getResources().getDrawable(imageResId));
	}

	public Picture parseJson(JSONObject jsonObject) {
		// The Card fields are read first; errors below are swallowed, so fields after a failing
		// key keep their constructor defaults.
		super.parseJson(jsonObject);
		try {
			styleId = jsonObject.optInt(STYLE_ID, -1);
			pic = jsonObject.optString(PIC, null);
			// An Action is built even when the key is absent, and is then passed a null object.
			action = new Action(jsonObject.optJSONObject(ACTION));

		} catch (Exception ex) {
		}
		return this;
	}

	public JSONObject getJSONObject() {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("cardId", cardId);
			jsonObject.put(STYLE_ID, styleId);
			jsonObject.put(PIC, pic);
			// If action is null this throws inside the try, and the result holds only the keys put
			// so far.
			jsonObject.put(ACTION, action.getJSONObject());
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

		// Rebinding on each call keeps the holder pointing at the view currently passed in.
		viewHolder.image = (ImageView) view.findViewById(R.id.picture_image);
		ImageLoaderUtil.loadImage(DownloadManagerHub.application, getPic(), viewHolder.image,defaultDrawable);


		view.setOnClickListener(new PictureClick(this));
	}

	public void downloadStatusChanged(GameDownloadState gameState) {
	}

	public int getStyleId() {
		return styleId;
	}

	public String getPic() {
		return pic;
	}

	public Action getAction() {
		return action;
	}

	@Override
	public void initADView(List GDTList) {

	}
}
