package com.ixtatec.assistant.plugin.factory.entity;

import com.ixtatec.assistant.plugin.entity.AbstractEntity;
import com.ixtatec.assistant.plugin.entity.Action;

import org.json.JSONObject;

/**
 * One carousel entry. Unlike the other item types, its icon is read from the key "iconUrl".
 */
public class Carousel$CarouselItem extends AbstractEntity {

    public static final String ICON = "iconUrl";
    public static final String ACTION = "action";
    public static final String DESCRIPTION = "description";
    public static final String INDICATOR = "indicator";
    private String icon = null;
    private Action action = null;
    private String description = null;
    private String indicator = null;

    final Carousel carousel;



    public Carousel$CarouselItem(Carousel carousel , JSONObject jsonObject) {
        super();
        this.carousel=carousel;
        this.parseJson(jsonObject);

    }

    /**
     * Absent string keys become null. The action is still built, from null when its object is
     * missing.
     */
    @Override
    public Carousel$CarouselItem parseJson(JSONObject jsonObject) {
        try {
            icon = jsonObject.optString(ICON, null);
            action = new Action(jsonObject.optJSONObject(ACTION));
            description = jsonObject.optString(DESCRIPTION, null);
            indicator = jsonObject.optString(INDICATOR, null);
        } catch (Exception ex) {
        }
        return this;
    }

    /**
     * Null fields are left out of the result, and a failure stops filling at that key.
     */
    @Override
    public JSONObject getJSONObject() {
        JSONObject object = new JSONObject();
        try {
            object.put(ICON,icon);
            object.put(ACTION, action.getJSONObject());
            object.put(DESCRIPTION,description);
            object.put(INDICATOR,indicator);
        } catch (Exception ex) {
        }
        return object;
    }

    @Override
    public String toString() {
        return this.getJSONObject().toString();
    }


    public String getIcon() {
        return icon;
    }

    public Action getAction() {
        return action;
    }

    public String getDescription() {
        return description;
    }

    public String getIndicator() {
        return indicator;
    }
}
