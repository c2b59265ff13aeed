/*
 * Single callback interface for handling events; each overload takes an int type plus one payload:
 * a target string, Action, ActionEvent or JSON object.
 */
package com.ixtatec.assistant.plugin;

import com.ixtatec.assistant.plugin.entity.Action;
import com.ixtatec.assistant.plugin.entity.ActionEvent;

import org.json.JSONObject;

/**
 * 所有事件处理的统一接口
 */
public interface ActionClickListener {

    void onClick(int type, String target);

    void onClick(int type, Action action);

    void onClick(int type, ActionEvent event);

    void onClick(int type, JSONObject param);

}
