package com.ixtatec.assistant.crack.ui.market_new;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.ixtatec.assistant.plugin.ActionClickListener;
import com.ixtatec.assistant.plugin.entity.Action;
import com.ixtatec.assistant.plugin.entity.ActionEvent;

import org.json.JSONObject;

/**
 * The host side of the plugin pages' clicks: actions go to handleAction, data requests to loader
 * 510, and a download request is broadcast under the host's class name for GameDownloadReceiver.
 */
class PluginActionListener implements ActionClickListener {
    final BaseActivity activity;
    final Context context;

    PluginActionListener(BaseActivity baseActivity, Context context) {
        this.activity = baseActivity;
        this.context = context;
    }

    @Override
    public void onClick(int type, String target) {
        if (type == -1) {
            Toast.makeText(this.context, target, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(int type, Action action) {
        this.activity.handleAction(action);
    }

    @Override
    public void onClick(int type, ActionEvent event) {
        BaseActivity.actionEvent = event;
        Bundle bundle = new Bundle();
        bundle.putString("requestUrl", event.getData().optString("requestUrl"));
        this.activity.startPageLoader(bundle);
    }

    @Override
    public void onClick(int type, JSONObject param) {
        Intent intent = new Intent(this.activity.getClass().getName());
        intent.putExtra("gameDownloadInfo", param.toString());
        this.context.sendBroadcast(intent);
    }
}
