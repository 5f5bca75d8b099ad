/*
 * Wraps the private "settings" SharedPreferences file so that screens read and write string values
 * by key.
 */
package com.alvinex.jigar.bobdylanquote;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * String settings of the app, such as the saved Facebook session, kept in SharedPreferences.
 */
public class CustomSharePreferences {

	private final SharedPreferences preferences;

	public CustomSharePreferences(Context context) {
		preferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
	}

	public void setSharePreferencesString(String key, String value) {
		// commit writes before it returns, so a read right after this call already sees the value.
		preferences.edit().putString(key, value).commit();
	}

	/** Returns null when the key was never set. */
	public String getSharePreferencesString(String key) {
		return preferences.getString(key, null);
	}
}
