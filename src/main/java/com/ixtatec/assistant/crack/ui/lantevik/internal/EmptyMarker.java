/*
 * A class with no members and no behaviour of its own.
 */
package com.ixtatec.assistant.crack.ui.lantevik.internal;

class EmptyMarker {
}
