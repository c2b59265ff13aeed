/*
 * Empty marker span recording where an item opened inside an unordered list.
 */
package com.ixtatec.assistant.plugin.factory.htmltextview;

class UnorderedItemTag {
}
