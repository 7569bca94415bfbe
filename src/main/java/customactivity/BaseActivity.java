/*
 * Declares the two setup hooks every screen must implement, plus a title bar field that subclasses
 * may assign. Nothing here calls the hooks, so each subclass decides when they run.
 */
package customactivity;

import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

/**
 * Base of the app's screens. It is a FragmentActivity so that a screen can host the SlideLayout
 * menu. Each screen looks up its views in initComponents and attaches listeners in addListener.
 */
public abstract class BaseActivity extends FragmentActivity {

	protected TextView txt_title_bar;

	public abstract void initComponents();

	public abstract void addListener();
}
