/*
 * Implements the member-less Listener interface and adds nothing to it.
 */
package com.ixtatec.assistant.plugin.factory.htmltextview;

public class DefaultListener implements Listener {

}
