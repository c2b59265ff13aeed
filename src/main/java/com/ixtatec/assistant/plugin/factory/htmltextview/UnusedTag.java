/*
 * Empty package-private class declaring no fields, methods or constructors.
 */
package com.ixtatec.assistant.plugin.factory.htmltextview;

class UnusedTag {
}
