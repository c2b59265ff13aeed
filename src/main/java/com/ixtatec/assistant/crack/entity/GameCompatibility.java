/*
 * Holds a compatibility summary, a numeric result and a detail text parsed from JSON.
 * getJSONObject writes them back under the same keys, and toString shows them as that JSON.
 */
package com.ixtatec.assistant.crack.entity;

import com.ixtatec.assistant.plugin.entity.AbstractEntity;

import java.io.Serializable;

import org.json.JSONObject;

public class GameCompatibility extends AbstractEntity implements Serializable {

    public static final String SUMMARY = "summary";
    public static final String RESULT = "result";
    public static final String DETAIL = "detail";

    private String summary;
    private int result;
    private String detail;

    public GameCompatibility(JSONObject jsonObject) {
        parseJson(jsonObject);
    }

    @Override
    public GameCompatibility parseJson(JSONObject jsonObj) {
        // Unlike the sibling entities, missing keys get non-empty fallbacks here. The two texts
        // default to fixed Chinese placeholder messages and result defaults to -1, so an empty
        // object parses to those three values.
        this.summary = jsonObj.optString(SUMMARY, "暂无机型信息");
        this.result = jsonObj.optInt(RESULT, -1);
        this.detail = jsonObj.optString(DETAIL, "暂无同机型玩家信息");
        return this;
    }

    @Override
    public String toString() {
        return getJSONObject().toString();
    }

    @Override
    public JSONObject getJSONObject() {
        JSONObject jsonObject = new JSONObject();
        // Any exception from put is swallowed, and the JSON built so far is returned.
        try {
            jsonObject.put(SUMMARY, summary);
            jsonObject.put(RESULT, result);
            jsonObject.put(DETAIL, detail);
        }catch (Exception e){

        }
        return  jsonObject;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }
}
