/*
 * Empty marker span recording where a code tag opened.
 */
package com.ixtatec.assistant.plugin.factory.htmltextview;

class CodeTag {
}
