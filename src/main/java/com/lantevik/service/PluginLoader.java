package com.lantevik.service;

import android.app.Application;
import android.content.Context;

import com.ixtatec.assistant.crack.IPlayApplication;

/**
 * Prepares the private folder of the page plugin before PluginManager is built from it
 * (IPlayApplication.pluginFile).
 */
public class PluginLoader {

    public static void init(Application application) {
        IPlayApplication.pluginFile = application.getDir("page_plugin", Context.MODE_PRIVATE);
    }
}
