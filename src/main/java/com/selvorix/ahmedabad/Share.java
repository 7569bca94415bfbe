/*
 * Menu screen whose name "Share" picks the menu button highlighted while it is in front.
 */
package com.selvorix.ahmedabad;

/** Share screen. */
public class Share extends MenuScreen {

	public Share() {
		super("Share");
	}
}
