/*
 * Holds a word paired with a colour string, read from and written back to the "word" and "color"
 * keys. Missing keys leave the fields null, and getJSONObject writes both keys back out.
 */
package com.ixtatec.assistant.plugin.factory.entity;

import com.ixtatec.assistant.plugin.entity.AbstractEntity;

import org.json.JSONObject;

public class ColorMark extends AbstractEntity {

    public static final String WORD = "word";
    public static final String COLOR = "color";
    private String word = null;
    private String color = null;

    public ColorMark() {
    }

    public ColorMark(JSONObject jsonObject) {
        this.parseJson(jsonObject);
    }

    @Override
    public ColorMark parseJson(JSONObject jsonObject) {
        try {
            // optString with a null default keeps a missing key as null rather than the empty
            // string.
            word = jsonObject.optString(WORD, null);
            color = jsonObject.optString(COLOR, null);
        } catch (Exception ex) {
        }
        return this;
    }

    @Override
    public JSONObject getJSONObject() {
        JSONObject object = new JSONObject();
        try {
            object.put(WORD, word);
            object.put(COLOR, color);
        } catch (Exception ex) {
        }
        return object;
    }

    @Override
    public String toString() {
        return this.getJSONObject().toString();
    }

    public String getWord() {
        return word;
    }

    public String getColor() {
        return color;
    }

}
