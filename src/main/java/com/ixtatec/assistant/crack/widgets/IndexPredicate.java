/*
 * Answers whether an integer index is allowed; implementations set the rule.
 */
package com.ixtatec.assistant.crack.widgets;

public interface IndexPredicate {

	public boolean isAllowed(int index);
}
