/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.ixtatec.assistant.crack;

class EmptyHolder {
}
