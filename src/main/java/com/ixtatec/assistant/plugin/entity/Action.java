/*
 * Action is an entity that carries the type, target, habit URL and data of an event, read from and
 * written to a JSONObject under the four key constants below.
 */
package com.ixtatec.assistant.plugin.entity;

import org.json.JSONObject;

/**
 * 含有事件调度信息的处理类
 */
public class Action extends AbstractEntity {

    /**
     * Keys shared by parseJson and getJSONObject; renaming one changes the JSON format in both
     * directions.
     */
    public static final String ACTION_TYPE = "actionType";
    public static final String ACTION_TARGET = "actionTarget";
    public static final String ACTION_HABIT_URL = "habitUrl";
    public static final String ACTION_ACTIONDATA = "actionData";

    private int actionType;          // 事件类型
    private String actionTarget;
    private String actionHabitUrl;
    private JSONObject actionData;   // 事件数据

    public Action() {
    }

    /**
     * The -1 and null defaults are set before parsing so they remain if parsing throws, for
     * example on a null object, where the exception is only logged. The no-arg constructor instead
     * leaves actionType at 0.
     */
    public Action(JSONObject dataJSONObject) {
        this.actionType = -1;
        this.actionTarget = null;
        this.actionHabitUrl = null;
        parseJson(dataJSONObject);
    }

    @Override
    public Action parseJson(JSONObject dataJSONObject) {
        try {
            this.actionType = dataJSONObject.optInt(ACTION_TYPE, -1);
            this.actionTarget = dataJSONObject.optString(ACTION_TARGET, null);
            this.actionHabitUrl = dataJSONObject.optString(ACTION_HABIT_URL, null);
            this.actionData = dataJSONObject.optJSONObject(ACTION_ACTIONDATA);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }

    @Override
    public JSONObject getJSONObject() {
        JSONObject dataJSONObject = new JSONObject();
        try {
            dataJSONObject.put(ACTION_TYPE, this.actionType);
            dataJSONObject.put(ACTION_TARGET, this.actionTarget);
            dataJSONObject.put(ACTION_HABIT_URL, this.actionHabitUrl);
            dataJSONObject.put(ACTION_ACTIONDATA, this.actionData);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dataJSONObject;
    }

    @Override
    public String toString() {
        return getJSONObject().toString();
    }

    public int getActionType() {
        return this.actionType;
    }

    public String getActionTarget() {
        return this.actionTarget;
    }

    public JSONObject getActionData() {
        return this.actionData;
    }

    public void setActionData(JSONObject actionData) {
        this.actionData = actionData;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public String getActionHabitUrl() {
        return actionHabitUrl;
    }
}
