/*
 * Host-side callback for plugin actions. It shows a toast with the "id" of a plugin JSON click. It
 * shows error strings only for callback type -1, ignores Action clicks, and adds an "action" field
 * to custom ActionEvent data before storing that data back on the event.
 */
package com.ixtatec.assistant.crack.ui.app;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.ixtatec.assistant.plugin.ActionClickListener;
import com.ixtatec.assistant.plugin.entity.Action;
import com.ixtatec.assistant.plugin.entity.ActionEvent;

import org.json.JSONException;
import org.json.JSONObject;

//要实现com.iplay.assistant.plugin下的ActionClickListener接口
public class HostPluginCallback implements ActionClickListener {
	private Context context;
	
	public HostPluginCallback(Context context) {
		this.context = context;
	}
	
	/**
	 * 插件点击回调，提示其"id"字段
	 */
	@Override
	public void onClick(int pluginId, JSONObject json) {
		//这边默认识别"id"
		String text = json.optString("id");
		// optString returns an empty string when "id" is missing, so no toast is shown in that
		// case.
		if (!TextUtils.isEmpty(text)) {
			Toast.makeText(context, text + "  after onClick \"" + text + "\" , handle by host call back", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 错误回调
	 */
	@Override
	public void onClick(int callBackType, String error) {
		// All other callback types are dropped without any message.
		if (callBackType == -1) {
			Toast.makeText(context, error, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 不做处理
	 */
	@Override
	public void onClick(int pluginId, Action action) {
	}

	/**
	 * 点击了插件向宿主自定义的Action
	 */
	@Override
	public void onClick(int pluginId, ActionEvent actionEvent) {
		JSONObject json = actionEvent.getData();
		try {
			// This overwrites any existing "action" key in the event data.
			json.put("action", "LBE SEC Master");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The changed JSON is set back on the event so that the caller sees the added field.
		actionEvent.setData(json);
	}
	

}
