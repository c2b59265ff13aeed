/*
 * Empty marker span recording where a center tag opened.
 */
package com.ixtatec.assistant.plugin.factory.htmltextview;

class CenterTag {
}
