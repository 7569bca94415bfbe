/*
 * Menu screen whose name "Help" picks the menu button highlighted while it is in front.
 */
package com.selvorix.ahmedabad;

/** Help screen. */
public class Help extends MenuScreen {

	public Help() {
		super("Help");
	}
}
