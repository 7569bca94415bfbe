/*
 * Base for the menu screens. A subclass only passes a name, which is written into
 * Constants.CurrentClass on every resume before the base onResume runs. Every screen shows the
 * same activity_screen layout, and the initComponents and addListener hooks from BaseActivity do
 * nothing here.
 */
package com.selvorix.ahmedabad;

import android.os.Bundle;

import constantcodes.Constants;
import customactivity.BaseActivity;

/**
 * A screen that shows the SlideLayout menu; its own content is not part of this project.
 */
public abstract class MenuScreen extends BaseActivity {

	private final String currentClass;

	/** currentClass is the name that SlideLayout matches to highlight this screen's button. */
	protected MenuScreen(String currentClass) {
		this.currentClass = currentClass;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_screen);
	}

	@Override
	protected void onResume() {
		// Set before the menu resumes, so that it highlights this screen's button.
		Constants.CurrentClass = currentClass;
		super.onResume();
	}

	@Override
	public void initComponents() {
	}

	@Override
	public void addListener() {
	}
}
