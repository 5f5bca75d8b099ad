/*
 * Gives every quote screen a preferences helper made in onCreate. On each resume it rebuilds the
 * shared Facebook session from the stored access_token and expires_in, but only when no session is
 * held, so subclasses must call through to both methods.
 */
package com.alvinex.jigar.bobdylanquote;

import android.app.Activity;
import android.os.Bundle;

import com.alvinex.jigar.bobdylanquote.facebook.Facebook;
import com.alvinex.jigar.bobdylanquote.facebook.Utility;

/**
 * Base of the quote screens. It makes customSharePreferences, and on resume assigns
 * Utility.mFacebook when it is null (QuoteView.onStop clears it), with the session saved in
 * preferences restored.
 */
public abstract class AbstractActivity extends Activity {

	protected CustomSharePreferences customSharePreferences;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		customSharePreferences = new CustomSharePreferences(getApplicationContext());
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (Utility.mFacebook == null) {
			Utility.mFacebook = new Facebook(getString(R.string.facebook_app_id));
			// Both keys read back null when no sign-in was saved, so the session then starts
			// without a token.
			Utility.mFacebook.setAccessToken(customSharePreferences
					.getSharePreferencesString("access_token"));
			Utility.mFacebook.setAccessExpiresIn(customSharePreferences
					.getSharePreferencesString("expires_in"));
		}
	}
}
