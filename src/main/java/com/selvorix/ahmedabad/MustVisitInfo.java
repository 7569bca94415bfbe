/*
 * Menu screen whose name "Must" picks the menu button highlighted while it is in front.
 */
package com.selvorix.ahmedabad;

/** Must visit screen. */
public class MustVisitInfo extends MenuScreen {

	public MustVisitInfo() {
		super("Must");
	}
}
