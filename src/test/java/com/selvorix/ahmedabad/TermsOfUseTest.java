/*
 * Opens TermsOfUse and checks its title bar text and the start of the terms body. It then checks
 * that a Back key press finishes the activity.
 */
package com.selvorix.ahmedabad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TermsOfUseTest {

	@Test
	public void showsTheTermsUnderItsTitleAndBackFinishes() {
		TermsOfUse terms = Robolectric.buildActivity(TermsOfUse.class).setup().get();
		assertEquals("Terms of Use", ((TextView) terms.findViewById(R.id.txt_title_bar)).getText().toString());
		String text = ((TextView) terms.findViewById(R.id.txtTermsOfUse)).getText().toString();
		assertTrue(text.startsWith("This is a City Guide App for Ahmedabad. Information given in the App are provided through official sources.\n\nThough"));
		// Only a key-down is sent, while Android's default Back handling waits for the key-up, so
		// the screen must finish on the down event.
		terms.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(terms.isFinishing());
	}
}
