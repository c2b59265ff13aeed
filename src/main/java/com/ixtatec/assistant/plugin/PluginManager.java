/*
 * Keeps one process-wide plugin behind static fields and forwards view creation, data updates and
 * listener changes to it. The first init builds the manager and its DynamicPageView plugin; later
 * calls only refresh the static listener and rerun the availability check.
 */
package com.ixtatec.assistant.plugin;

import android.app.Application;
import android.view.View;

import com.ixtatec.assistant.crack.DynamicPageView;

import java.io.File;
import java.util.List;

import org.json.JSONObject;

public class PluginManager {

    /**
     * Stays null until init is first called, so getInstance returns null before that.
     */
    private static PluginManager instance;
    private static PluginBase plugin;
    private static ActionClickListener listener;

    public static PluginManager getInstance() {
        return instance;
    }

    public static void init(Application application, File private_root, ActionClickListener listener) {
        // Assigned before the constructor runs, because the constructor hands this static listener
        // to the plugin.
        PluginManager.listener = listener;
        if (instance == null) {
            instance = new PluginManager(application, private_root);
        } else if (plugin != null) {
            // The result is ignored; repeated init calls do not pass the new listener to the
            // plugin.
            plugin.isAvailable();
        }
    }

    /**
     * Only clears the listener and destroys the plugin; instance and plugin stay set, so a later
     * init reuses the same plugin.
     */
    public static void release() {
        listener = null;
        if (plugin != null)
            plugin.destroy();
    }

    private PluginManager() {

    }

    private PluginManager(Application application, File private_root) {
        plugin = new DynamicPageView();
        // The application serves as both context and application for the plugin.
        plugin.init(application, application, listener);
        plugin.isAvailable();
    }

    public void setListener(ActionClickListener listener) {
        if (plugin != null)
            plugin.setListener(listener);
    }

    public View createView(JSONObject data) {
        return plugin != null ? plugin.createView(data) : null;
    }

    public void updateData(List xPath, JSONObject newData) {
        if (plugin != null)
            plugin.updateData(xPath, newData);
    }

}
