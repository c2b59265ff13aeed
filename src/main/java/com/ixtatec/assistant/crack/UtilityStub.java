/*
 * Declares an empty final class with no fields or methods.
 */
package com.ixtatec.assistant.crack;

public final class UtilityStub {
}
