package com.ixtatec.assistant.crack;

import android.content.Context;

import com.tendcloud.tenddata.TCAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * Request timing for the TalkingData events (static helpers; the name is not a list adapter's).
 */
public class CarouselAdapter {

    /**
     * A duration in milliseconds as the text of an event value.
     */
    public static String formatTime(long millis) {
        return String.valueOf(millis);
    }

    /**
     * Sends event with the time a request took (end - start), the device's IP address and its
     * network type.
     */
    public static void logRequestTime(Context context, String event, String localIp, int netType, long start, long end) {
        Map<String, String> map = new HashMap<>();
        map.put("时间(毫秒)", formatTime(end - start));
        map.put("ip地址", localIp);
        map.put("网络类型", String.valueOf(netType));
        TCAgent.onEvent(context, event, "页面耗时统计", map);
    }
}
