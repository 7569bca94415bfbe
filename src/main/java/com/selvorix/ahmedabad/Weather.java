/*
 * Menu screen whose name "Weather" picks the menu button highlighted while it is in front.
 */
package com.selvorix.ahmedabad;

/** Weather screen. */
public class Weather extends MenuScreen {

	public Weather() {
		super("Weather");
	}
}
