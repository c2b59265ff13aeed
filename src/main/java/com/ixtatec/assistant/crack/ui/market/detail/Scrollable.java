/*
 * Lets a container ask a page whether it is scrolled to its top.
 */
package com.ixtatec.assistant.crack.ui.market.detail;

public interface Scrollable {

    public boolean isAtTop();
}
