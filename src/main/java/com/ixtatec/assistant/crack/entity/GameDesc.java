/*
 * Parses one description group made of a title, a group type, a bar color and a list of
 * ContentEntity items, each holding a picture and a text. The constructor runs parseJson, which
 * rebuilds the content list from the JSON content array in array order. GameDetail iterates
 * getContent without a null check, so it depends on this list being created on every parse.
 */
package com.ixtatec.assistant.crack.entity;

import com.ixtatec.assistant.plugin.entity.AbstractEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GameDesc extends AbstractEntity implements Serializable {
    /**
     * These are the values expected in groupType. Because optInt defaults to 0, a group with no
     * groupType key reads as GD_TYPE_GD.
     */
    public static final int GD_TYPE_GD = 0;
    public static final int GD_TYPE_GG = 1;
    public static final int GD_TYPE_PIC_AND_TEXT = 2;
    private String groupTitle;
    private int groupType;
    private String groupBarColor;
    /**
     * A raw list whose elements are ContentEntity instances; callers cast them.
     */
    private List content;

    public GameDesc(JSONObject jsonObject) {
        parseJson(jsonObject);
    }

    @Override
    public GameDesc parseJson(JSONObject jsonObj) {
        // optString without a fallback gives an empty string for a missing key.
        groupTitle = jsonObj.optString("groupTitle");
        groupType = jsonObj.optInt("groupType");
        groupBarColor = jsonObj.optString("groupBarColor");
        // A fresh list on each call replaces any earlier content, and it stays empty when the
        // array is missing or empty.
        content = new ArrayList();
        JSONArray jsonArray = jsonObj.optJSONArray("content");
        if (jsonArray != null && jsonArray.length() > 0) {
            for (int i = 0; i < jsonArray.length(); ++i) {
                // Each entry must be a JSON object. For any other entry optJSONObject returns
                // null, and the ContentEntity constructor then throws NullPointerException, which
                // nothing here catches.
                JSONObject item = jsonArray.optJSONObject(i);
                ContentEntity contentEntity = new ContentEntity(item);
                content.add(contentEntity);
            }
        }

        return this;
    }

    @Override
    public JSONObject getJSONObject() {
        return null;
    }

    public void setGroupTitle(String groupTitle) {
        this.groupTitle = groupTitle;
    }

    public void setGroupBarColor(String groupBarColor) {
        this.groupBarColor = groupBarColor;
    }

    public void setContent(List content) {
        this.content = content;
    }

    public String getGroupTitle() {
        return groupTitle;
    }

    public String getGroupBarColor() {
        return groupBarColor;
    }

    public List getContent() {
        return content;
    }

    public int getGroupType() {
        return groupType;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    @Override
    public String toString() {
        // The content part uses the list's toString, which calls ContentEntity.toString for each
        // item.
        return "GameDesc{" +
                "groupTitle='" + groupTitle + '\'' +
                ", groupType=" + groupType +
                ", groupBarColor='" + groupBarColor + '\'' +
                ", content=" + content +
                '}';
    }

    public static class ContentEntity extends AbstractEntity implements Serializable {

        private String picture;
        private String text;

        /**
         * The same null rule applies as in the outer class, because parseJson dereferences the
         * argument directly.
         */
        public ContentEntity(JSONObject jsonObject) {
            parseJson(jsonObject);
        }

        @Override
        public ContentEntity parseJson(JSONObject jsonObj) {
            this.picture = jsonObj.optString("picture");
            this.text = jsonObj.optString("text");
            return this;
        }

        @Override
        public JSONObject getJSONObject() {
            return null;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getPicture() {
            return picture;
        }

        public String getText() {
            return text;
        }

        @Override
        public String toString() {
            return "ContentEntity{" +
                    "picture='" + picture + '\'' +
                    ", text='" + text + '\'' +
                    '}';
        }
    }
}
