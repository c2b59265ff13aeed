package com.ixtatec.assistant.crack.entity;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * One video of a GameDetail ("videos" array). Only its thumbnail is read.
 */
public class GameVideo implements Serializable {

    public static final String THUMB = "thumb";

    private String thumb;

    /**
     * A null item gives a video without thumb, which GameDetail leaves out.
     */
    public GameVideo(JSONObject jsonObject) {
        if (jsonObject != null) {
            this.thumb = jsonObject.optString(THUMB, "");
        }
    }

    public String getThumb() {
        return thumb;
    }
}
