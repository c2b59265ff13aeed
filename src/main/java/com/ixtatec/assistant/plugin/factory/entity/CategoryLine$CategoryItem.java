package com.ixtatec.assistant.plugin.factory.entity;

import com.ixtatec.assistant.plugin.entity.AbstractEntity;
import com.ixtatec.assistant.plugin.entity.Action;

import org.json.JSONObject;

/**
 * One category slot: icon, title, optional description and action.
 */
public class CategoryLine$CategoryItem extends AbstractEntity {

    public static final String ICON = "icon";
    public static final String ACTION = "action";
    public static final String TITLE = "title";
    public static final String DESCRIPTION = "description";
    private String icon = null;
    private Action action = null;
    private String title = null;
    private String description = null;
    final CategoryLine line;



    public CategoryLine$CategoryItem(CategoryLine line , JSONObject jsonObject) {
        super();
        this.line=line;
        this.parseJson(jsonObject);

    }

    /**
     * Absent string keys become null. The action is still built, from null when the key is
     * missing.
     */
    @Override
    public CategoryLine$CategoryItem parseJson(JSONObject jsonObject){
        try {
            icon = jsonObject.optString(ICON, null);
            title = jsonObject.optString(TITLE, null);
            description = jsonObject.optString(DESCRIPTION, null);
            action = new Action(jsonObject.optJSONObject(ACTION));
        } catch (Exception ex) {
        }
        return this;
    }

    /**
     * Null fields are dropped by put. Since action comes last, a failure there keeps the other
     * keys.
     */
    @Override
    public JSONObject getJSONObject(){
        JSONObject object = new JSONObject();
        try{
            object.put(ICON,icon);
            object.put(TITLE,title);
            object.put(DESCRIPTION,description);
            object.put(ACTION,action.getJSONObject());

        } catch (Exception ex){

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

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

}
