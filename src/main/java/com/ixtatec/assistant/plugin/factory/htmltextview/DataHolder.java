/*
 * Holds one public text string and implements the empty Listener interface.
 */
package com.ixtatec.assistant.plugin.factory.htmltextview;

public class DataHolder implements Listener {
	public String text;

}
