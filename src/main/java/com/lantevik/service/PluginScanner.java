package com.lantevik.service;

import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Finds the plugin APKs placed in .lantevik/plugins on the external storage; PluginRegistry
 * registers them at its start.
 */
class PluginScanner {

    static List<File> findPluginFiles() {
        List<File> files = new ArrayList<File>();
        File dir = new File(Environment.getExternalStorageDirectory(), ".lantevik/plugins");
        File[] list = dir.listFiles();
        if (list != null) {
            for (File file : list) {
                if (file.isFile() && file.getName().endsWith(".apk")) {
                    files.add(file);
                }
            }
        }
        return files;
    }
}
