/*
 * An activity that shows fixed terms-of-use text under a custom title bar. The custom title
 * feature is requested before setContentView and its layout is set afterwards, and the views are
 * looked up before any text is set. The Back key closes the screen.
 */
package com.selvorix.ahmedabad;

import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.TextView;

import customactivity.BaseActivity;

/**
 * txt_title_bar is not declared here; it comes from BaseActivity and is assigned in
 * initComponents.
 */
public class TermsOfUse extends BaseActivity {

	private TextView txtTerms;
	/**
	 * Html.fromHtml turns each <BR/> into a line break, so the two BR tags after each paragraph
	 * leave a blank line between paragraphs.
	 */
	private String data= "<HTML>This is a City Guide App for Ahmedabad. Information given in the App are provided through official sources.<BR/><BR/>" +
			" Though all efforts have been made to ensure the accuracy of the content in this App, the same should not be construed as a statement of law or used for any legal purposes. Content uploaded in this App is as on publish date and you have to verify it before using it in any means. Further there are third party links given in this App which have been placed for your convenience. We are not responsible for the contents and reliability of the linked websites and does not necessarily endorse the views expressed in them. Mere presence of the link or its listing in this App should not be assumed as endorsement of any kind. We cannot guarantee that these links will work all the time and we have no control over availability of such links.<BR/><BR/>" +
			" In no event will Acme Apps Inc, will be liable for any expense, loss or damage including, without limitation, indirect or consequential whatsoever arising from use, or loss of use, of data, arising out of or in connection with the use of this App.<BR/><BR/></HTML>"; 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires window features to be requested before setContentView; doing it later
		// throws.
		this.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.activity_termsofuse);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.custom_title_layout);
		initComponents();
		addListener();
		txt_title_bar.setText("Terms of Use");
		txtTerms.setText(Html.fromHtml(data));
	}

	@Override
	public void initComponents() {
		txt_title_bar = (TextView) findViewById(R.id.txt_title_bar);
		txtTerms = (TextView) findViewById(R.id.txtTermsOfUse);
	}

	/**
	 * Left empty because the screen has no interactive views; it exists to satisfy the
	 * BaseActivity override.
	 */
	@Override
	public void addListener() {

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// After finish, the event is still passed to super so the default key handling runs too.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}

		return super.onKeyDown(keyCode, event);

	}

}
