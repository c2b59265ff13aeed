/*
 * Declares an empty public class with no fields or methods.
 */
package com.ixtatec.assistant.crack.provider;

public class UnusedPlaceholder {

}
