/*
 * Declares an empty package-private class with no members.
 */
package com.ixtatec.assistant.crack.widgets;

class EmptyMarker {

}
