/*
 * Exposes a private int count, left at Java's default of zero, through a getter.
 */
package com.ixtatec.assistant.crack;

public class Counter {
    private int count;

    public int getCount() {
        return count;
    }
}
