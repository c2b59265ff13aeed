package com.ixtatec.assistant.crack.util;

import android.util.Log;

public class UtilLog {

    public static void e(String tag, String msg) {
        Log.e(tag, msg == null ? "null" : msg);
    }
}
