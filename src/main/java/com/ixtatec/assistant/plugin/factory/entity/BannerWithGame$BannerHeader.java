package com.ixtatec.assistant.plugin.factory.entity;

import com.ixtatec.assistant.plugin.entity.AbstractEntity;
import com.ixtatec.assistant.plugin.entity.Action;

import org.json.JSONObject;

/**
 * Title and "more" link shown above a banner's row.
 */
public class BannerWithGame$BannerHeader extends AbstractEntity {

    public static final String TITLE = "title";
    public static final String MORE = "more";
    public static final String ACTION = "action";
    private String title = null;
    private String description = null;
    private String more = null;
    private Action action = null;

    final BannerWithGame banner;



    public BannerWithGame$BannerHeader(BannerWithGame banner , JSONObject jsonObject) {
        super();
        this.banner=banner;
        this.parseJson(jsonObject);

    }

    /**
     * When the header object is absent, the first read throws and the exception is swallowed, so
     * title, more and action stay null. The banner then hides both text views.
     */
    @Override
    public BannerWithGame$BannerHeader parseJson(JSONObject jsonObject) {
        try {
            title = jsonObject.optString(TITLE, null);
            more = jsonObject.optString(MORE, null);
            action = new Action(jsonObject.optJSONObject(ACTION));
        } catch (Exception ex) {
        }
        return null;
    }

    /**
     * Keys put before a failure stay in the result. A null title or more is left out.
     */
    @Override
    public JSONObject getJSONObject() {
        JSONObject object = new JSONObject();
        try {
            object.put(TITLE,title);
            object.put(MORE,more);
            object.put(ACTION, action.getJSONObject());

        } catch (Exception ex) {
        }
        return object;
    }

    @Override
    public String toString() {
        return this.getJSONObject().toString();
    }

    public String getTitle() {
        return title;
    }

    public String getMore() {
        return more;
    }

    public Action getAction() {
        return action;
    }
}
