package com.ixtatec.assistant.crack.util;

public class UnitUtils {

    /**
     * Throws IllegalArgumentException when the value does not fit in an int.
     */
    public static int safeLongToInt(long value) {
        if (value < Integer.MIN_VALUE || value > Integer.MAX_VALUE) {
            throw new IllegalArgumentException(value + " does not fit in an int");
        }
        return (int) value;
    }
}
