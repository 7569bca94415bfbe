/*
 * Menu screen whose name "GasStationActivity" picks the menu button highlighted while it is in
 * front.
 */
package com.selvorix.gasstation;

import com.selvorix.ahmedabad.MenuScreen;

/** Gas stations screen. */
public class GasStation_MainActivity extends MenuScreen {

	public GasStation_MainActivity() {
		super("GasStationActivity");
	}
}
