/*
 * Menu screen whose name "More" picks the menu button highlighted while it is in front.
 */
package com.selvorix.ahmedabad;

/** More screen. */
public class More extends MenuScreen {

	public More() {
		super("More");
	}
}
