// Stand-in for the slide-out library's SlideoutActivity, which no registry here serves: only the
// display size that Splash records is needed.
package com.korovyansk.android.slideout;

public class SlideoutActivity {

	public static int height;
	public static int width;
}
