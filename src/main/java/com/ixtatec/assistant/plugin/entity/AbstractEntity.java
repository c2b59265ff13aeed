package com.ixtatec.assistant.plugin.entity;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * Base of the JSON-backed entities: each parses itself from a JSONObject and writes itself back.
 */
public abstract class AbstractEntity implements Serializable {

    protected int id;

    public abstract AbstractEntity parseJson(JSONObject jsonObject);

    public abstract JSONObject getJSONObject();

    public int getId() {
        return id;
    }
}
