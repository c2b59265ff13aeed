/*
 * Abstract base that every plugin extends: init hands it the context, the application and a click
 * listener, and subclasses supply the view creation, data updates, listener replacement, teardown
 * and availability check. The host must call init before using the accessors, which return null
 * until then.
 */
package com.ixtatec.assistant.plugin;

import android.app.Application;
import android.content.Context;
import android.view.View;

import java.util.List;

import org.json.JSONObject;

/**
 * plugin base class
 */

public abstract class PluginBase {

    protected Application application;
    protected Context context;
    private ActionClickListener listener;

    /**
     * Final, so subclasses cannot change how these three fields are stored; the listener saved
     * here is the one getListener returns, and setListener replaces it only if a subclass's
     * override does so.
     */
    public final void init(Context context, Application application, ActionClickListener listener) {
        this.context = context;
        this.application = application;
        this.listener = listener;
    }

    public final Application getApplication() {
        return application;
    }

    public final Context getContext() {
        return context;
    }

    public ActionClickListener getListener() {
        return listener;
    }

    public abstract View createView(JSONObject data);

    public abstract void updateData(List xPath, JSONObject newData);

    public abstract void setListener(ActionClickListener listener);

    public abstract void destroy();

    public abstract boolean isAvailable();
}
