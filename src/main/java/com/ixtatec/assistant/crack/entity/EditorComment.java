/*
 * Holds an avatar, a name and a content text read from a JSON object. getJSONObject writes them
 * back under the same keys, and toString gives that JSON as text.
 */
package com.ixtatec.assistant.crack.entity;

import com.ixtatec.assistant.plugin.entity.AbstractEntity;

import java.io.Serializable;

import org.json.JSONObject;

public class EditorComment extends AbstractEntity implements Serializable {

    public static final String AVATAR = "avatar";
    public static final String NAME = "name";
    public static final String CONTENT = "content";

    private String avatar;
    private String name;
    private String content;

    /**
     * A null argument throws NullPointerException inside parseJson. GameDetail catches this when
     * its editorComment key is absent.
     */
    public EditorComment(JSONObject jsonObject) {
        parseJson(jsonObject);
    }

    @Override
    public EditorComment parseJson(JSONObject jsonObj) {
        // A missing key leaves that field as an empty string rather than null.
        this.avatar = jsonObj.optString(AVATAR, "");
        this.name = jsonObj.optString(NAME, "");
        this.content = jsonObj.optString(CONTENT, "");

        return this;
    }

    @Override
    public JSONObject getJSONObject() {
        JSONObject jsonObject = new JSONObject();
        // Exceptions from put are swallowed, and the partly filled object is returned.
        try {
            jsonObject.put(AVATAR, avatar);
            jsonObject.put(NAME, name);
            jsonObject.put(CONTENT, content);
        }catch (Exception e){

        }
        return  jsonObject;
    }

    @Override
    public String toString() {
        return getJSONObject().toString();
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
