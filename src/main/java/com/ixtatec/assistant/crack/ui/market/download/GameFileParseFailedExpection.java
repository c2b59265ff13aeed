/*
 * Checked exception thrown when a game file cannot be parsed as an installable package.
 */
package com.ixtatec.assistant.crack.ui.market.download;

public class GameFileParseFailedExpection extends Exception {

	private static final long serialVersionUID = -2187962995812428704L;
	
	public GameFileParseFailedExpection(String detailMessage) {
		super(detailMessage);
	}
	
	public GameFileParseFailedExpection() {}

}
