/*
 * Marker interface with no methods, implemented by DataHolder and DefaultListener.
 */
package com.ixtatec.assistant.plugin.factory.htmltextview;

public interface Listener {
}
