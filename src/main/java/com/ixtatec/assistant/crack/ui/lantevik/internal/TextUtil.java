/*
 * Small helpers that shorten text or strip a prefix for display.
 */
package com.ixtatec.assistant.crack.ui.lantevik.internal;

public class TextUtil {

    /**
     * Null or empty input gives "". Otherwise the text is trimmed and cut to 10 characters plus
     * "..."; for example, a 12-character title keeps its first 10.
     */
    public static String truncate(String text) {
        String t = "";
        int maxLength = 10;// 只显示十个字
        if (text != null && text.length() > 0) {
            t = text.trim();
            if (t.length() > maxLength) {
                t = t.substring(0, maxLength) + "...";
            }
        }
        return t;
    }

    public static String removePrefix(String prefix, String text) {
        if (text != null && !text.equals("") && text.startsWith(prefix)) {
            // replaceFirst reads prefix as a regular expression; the startsWith check above tests
            // it as literal text.
            text = text.replaceFirst(prefix, "");
        }
        return text;
    }
}
