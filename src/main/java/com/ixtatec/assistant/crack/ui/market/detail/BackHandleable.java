package com.ixtatec.assistant.crack.ui.market.detail;

/**
 * A tab that handles the back key itself (a web page going back in its history).
 */
public interface BackHandleable {
    /**
     * True when the tab used the back key.
     */
    boolean handleBackPressed();
}
