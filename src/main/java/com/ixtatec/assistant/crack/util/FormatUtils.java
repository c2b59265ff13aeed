package com.ixtatec.assistant.crack.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FormatUtils {

    /**
     * Counts under 10,000 as they are; then in 万 (10^4) and 亿 (10^8) with one decimal, e.g.
     * 123456 gives "12.3万".
     */
    public static String formatDownloadCount(long count) {
        if (count < 10000) {
            return String.valueOf(count);
        } else if (count < 100000000) {
            return String.format(Locale.US, "%.1f万", count / 10000.0);
        } else {
            return String.format(Locale.US, "%.1f亿", count / 100000000.0);
        }
    }

    public static String formatFullDate(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(millis));
    }
}
