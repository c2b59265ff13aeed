/*
 * Holds one carousel page: its picture, title, detail text and action, parsed from a JSON entry
 * and written back under the same keys by getJSONObject, plus a reference to the owning Banner.
 */
package com.ixtatec.assistant.plugin.factory.entity;

import com.ixtatec.assistant.plugin.entity.AbstractEntity;
import com.ixtatec.assistant.plugin.entity.Action;

import org.json.JSONException;
import org.json.JSONObject;

public class BannerItem extends AbstractEntity {

	public static final String PIC = "pic";
	public static final String TITLE = "title";
	public static final String ACTION = "action";
	public static final String DETAILS = "detail";
	
	private String pic = null;
	private String title = null;
	private String details = null;
	private Action action = null;
	final Banner banner;
	
	public BannerItem(Banner banner, JSONObject jsonObject) {
		super();
		this.banner = banner;
		this.parseJson(jsonObject);
	}
	
	@Override
	public BannerItem parseJson(JSONObject jsonObject) {
		try {
			// optString without a default gives an empty string for an absent key, so pic, title
			// and details are not null after a successful parse. The detail text is read from the
			// key detail.
			this.pic = jsonObject.optString(PIC);
			this.title = jsonObject.optString(TITLE);
			this.details  = jsonObject.optString(DETAILS);
			this.action = new Action(jsonObject.optJSONObject(ACTION));
		} catch (Exception e) {
			// Fields set before the exception keep their values, yet null is returned.
			return null;
		}
		
		return this;
	}

	@Override
	public JSONObject getJSONObject() {
		JSONObject jo = new JSONObject();
		try{
			jo.put(PIC, this.pic);
			jo.put(TITLE, this.title);
			jo.put(DETAILS, this.details);
			jo.put(ACTION, this.action.getJSONObject());
		}catch(JSONException e){}
		return jo;
	}

	@Override
	public String toString() {
		return this.getJSONObject().toString();
	}

	public String getPic() {
		return pic;
	}

	public String getTitle() {
		return title;
	}

	public String getDetails() {
		return details;
	}

	public Action getAction() {
		return action;
	}
}
