/*
 * Declares a package-private class with no fields or methods.
 */
package com.ixtatec.assistant.crack.ui.lantevik.internal;

class EmptyRenderer {
}
