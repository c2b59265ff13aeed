package com.ixtatec.assistant.crack;

import android.content.Context;

import com.ixtatec.assistant.crack.request.ServerClient;

/**
 * Started on its own thread at the app's start: asks the server for its current host list, which
 * then replaces the built-in one (ServerClient.refreshServerHosts).
 */
class ServerHostsRefresher implements Runnable {
    private final Context context;

    ServerHostsRefresher(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        ServerClient.refreshServerHosts(context);
    }
}
