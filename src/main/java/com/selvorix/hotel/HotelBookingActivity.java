/*
 * Menu screen whose name "Hotels" picks the menu button highlighted while it is in front.
 */
package com.selvorix.hotel;

import com.selvorix.ahmedabad.MenuScreen;

/** Hotel booking screen. */
public class HotelBookingActivity extends MenuScreen {

	public HotelBookingActivity() {
		super("Hotels");
	}
}
