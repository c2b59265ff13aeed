package com.lantevik.service;

import android.app.Application;

/**
 * The game-assist service. Its state is 2 (ready) when the plugin manager plugin
 * (com.lantevik.pluginmanager) is installed in the PluginRegistry; then assists may be enabled
 * for any game.
 */
public class LanteVikService {
    public static final int STATE_NONE = 0;
    public static final int STATE_READY = 2;

    private static LanteVikService instance;

    public static void init(Application application) {
        instance = new LanteVikService();
    }

    public static LanteVikService getInstance() {
        return instance;
    }

    public int getState() {
        PluginRegistry registry = PluginRegistry.getInstance();
        if (registry != null && registry.plugins.containsKey("com.lantevik.pluginmanager")) {
            return STATE_READY;
        }
        return STATE_NONE;
    }
}
