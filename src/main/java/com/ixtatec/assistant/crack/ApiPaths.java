package com.ixtatec.assistant.crack;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Server and storage settings. The system property crack.server (a base URL such as
 * http://127.0.0.1:8080), when set, replaces the built-in server hosts; it is read at each call,
 * so the app always talks to the server it names now.
 */
public class ApiPaths {

    public static boolean useTestServer = false;

    public static String developerGamesPath = "/api/market/developer/games";

    /** Name of the download folder on each storage volume. */
    public static String DOWNLOAD_DIR = "Download";

    /** File holding the last page address handed to the web download. */
    public static String addressFilePath = "/sdcard/.lantevik/address";

    /** The server base URL set by the crack.server property, or null. */
    private static String serverOverride() {
        String url = System.getProperty("crack.server");
        return url == null || url.length() == 0 ? null : url;
    }

    /**
     * ServerClient's host list: the hosts added to it, or only the crack.server URL while that is
     * set.
     */
    public static class HostList extends AbstractList<String> {
        private final List<String> hosts = new ArrayList<String>();

        private List<String> current() {
            String url = serverOverride();
            return url != null ? Collections.singletonList(url) : hosts;
        }

        @Override
        public String get(int index) {
            return current().get(index);
        }

        @Override
        public int size() {
            return current().size();
        }

        @Override
        public boolean add(String host) {
            return hosts.add(host);
        }

        @Override
        public String remove(int index) {
            return hosts.remove(index);
        }

        @Override
        public void clear() {
            hosts.clear();
        }
    }
}
