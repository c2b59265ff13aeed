package com.lantevik.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the plugin intents one after another on a worker thread: install_plugin (data: the file),
 * install_package (data fragment: the installed package to import) and uninstall_plugin (data: the
 * file). The plugins themselves are kept by PluginRegistry.
 */
public class PluginManagerService extends Service {

    private final ExecutorService worker = Executors.newSingleThreadExecutor();

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            worker.execute(new PluginIntentTask(this, intent));
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        worker.shutdown();
        super.onDestroy();
    }
}
