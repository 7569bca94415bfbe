package constantcodes;

/**
 * Values shared across the app's screens.
 */
public class Constants {

	// Display size bucket from 0 (narrowest) to 4, set by Splash.
	public static int DeviceVersion;
	// Name of the screen in front, read by SlideLayout to highlight its button.
	public static String CurrentClass = "";
}
