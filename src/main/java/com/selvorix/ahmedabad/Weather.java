package com.selvorix.ahmedabad;

import android.os.Bundle;

import constantcodes.Constants;
import customactivity.BaseActivity;

/**
 * Weather screen. It shows the SlideLayout menu; its own content is not part of this project.
 */
public class Weather extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_screen);
	}

	@Override
	protected void onResume() {
		// Set before the menu resumes, so that it highlights this screen's button.
		Constants.CurrentClass = "Weather";
		super.onResume();
	}

	@Override
	public void initComponents() {
	}

	@Override
	public void addListener() {
	}
}
