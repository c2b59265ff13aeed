/*
 * Empty marker span recording where an s or strike tag opened.
 */
package com.ixtatec.assistant.plugin.factory.htmltextview;

class StrikeTag {
}
