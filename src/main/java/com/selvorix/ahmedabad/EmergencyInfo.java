/*
 * Menu screen whose name "Emergency" picks the menu button highlighted while it is in front.
 */
package com.selvorix.ahmedabad;

/** Emergency screen. */
public class EmergencyInfo extends MenuScreen {

	public EmergencyInfo() {
		super("Emergency");
	}
}
