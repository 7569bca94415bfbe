/*
 * Menu screen whose name "NightLife" picks the menu button highlighted while it is in front.
 */
package com.selvorix.ahmedabad;

/** Restaurants screen. */
public class RestaurantInfo extends MenuScreen {

	public RestaurantInfo() {
		super("NightLife");
	}
}
