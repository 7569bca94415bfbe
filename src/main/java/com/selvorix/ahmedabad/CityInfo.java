/*
 * Menu screen whose name "Metro" picks the menu button highlighted while it is in front.
 */
package com.selvorix.ahmedabad;

/** City map screen. */
public class CityInfo extends MenuScreen {

	public CityInfo() {
		super("Metro");
	}
}
