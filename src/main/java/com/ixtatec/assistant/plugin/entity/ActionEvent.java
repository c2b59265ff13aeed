/*
 * Wraps a JSONObject as an Observable: the constructor registers one observer without notifying
 * it, and setData stores new data and pushes it to observers.
 */
package com.ixtatec.assistant.plugin.entity;

import java.util.Observable;
import java.util.Observer;

import org.json.JSONObject;

/**
 * 事件载体
 */
public class ActionEvent extends Observable {

    private JSONObject data;

    public ActionEvent(Observer observer, JSONObject data) {
        this.data = data;
        addObserver(observer);
    }

    public void setData(JSONObject data) {
        this.data = data;
        setChanged();
        notifyObservers(data);
    }

    public JSONObject getData() {
        return this.data;
    }
}
