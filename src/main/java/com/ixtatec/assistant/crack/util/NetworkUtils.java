package com.ixtatec.assistant.crack.util;

import android.content.Context;
import android.net.NetworkInfo;

import com.ixtatec.assistant.crack.IPlayApplication;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * The local address and the kind of the active network, for the stats sent to the server.
 */
public class NetworkUtils {

    /** The first IPv4 address of this device that is not a loopback one, or null. */
    public static String getLocalIpAddress() {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address.getAddress().length == 4) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /** ConnectivityManager's type of the active network, or -1 with none. */
    public static int getNetWorkType(Context context) {
        NetworkInfo info = SystemInfo.getActiveNetwork(context);
        return info == null ? -1 : info.getType();
    }

    /** The type and subtype names of the active network, such as "MOBILE LTE", or "none". */
    public static String getNetWorkSubType() {
        NetworkInfo info = SystemInfo.getActiveNetwork(IPlayApplication.getApplication());
        return info == null ? "none" : info.getTypeName() + " " + info.getSubtypeName();
    }
}
