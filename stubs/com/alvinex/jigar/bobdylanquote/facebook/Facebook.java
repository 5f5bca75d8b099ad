/*
 * Stand-in for the Facebook SDK, whose sign-in and Graph services can't be had here. authorize
 * signs in at once with a new token that never expires (as offline_access asks); request keeps
 * each post on WALL and answers with its new id, or with an error when there is no session.
 */
package com.alvinex.jigar.bobdylanquote.facebook;

import android.app.Activity;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class Facebook {

	/** The messages posted, in order; a post's id is its place here, from 1. */
	public static final List<String> WALL = new ArrayList<String>();

	private String accessToken;
	private long accessExpires;

	/**
	 * The app id is ignored in this stub; the SDK's constructor throws IllegalArgumentException
	 * when it is null.
	 */
	public Facebook(String appId) {
	}

	public interface DialogListener {
		void onComplete(Bundle values);

		void onFacebookError(FacebookError e);

		void onError(DialogError e);

		void onCancel();
	}

	public boolean isSessionValid() {
		return accessToken != null
				&& (accessExpires == 0 || System.currentTimeMillis() < accessExpires);
	}

	public void setAccessToken(String token) {
		accessToken = token;
	}

	/** Seconds from now; "0" never expires. */
	public void setAccessExpiresIn(String expiresIn) {
		if (expiresIn != null) {
			long seconds = Long.parseLong(expiresIn);
			accessExpires = seconds == 0 ? 0 : System.currentTimeMillis() + seconds * 1000;
		}
	}

	/**
	 * activity, permissions and activityCode are ignored in this stub and no sign-in screen opens;
	 * the SDK starts one and answers the listener later.
	 */
	public void authorize(Activity activity, String[] permissions, int activityCode,
			DialogListener listener) {
		Bundle values = new Bundle();
		values.putString("access_token", UUID.randomUUID().toString());
		values.putString("expires_in", "0");
		setAccessToken(values.getString("access_token"));
		setAccessExpiresIn(values.getString("expires_in"));
		listener.onComplete(values);
	}

	public String request(String graphPath, Bundle parameters, String httpMethod) {
		if (!isSessionValid()) {
			return "{\"error\":{\"message\":\"no session\"}}";
		}
		synchronized (WALL) {
			WALL.add(parameters.getString("message"));
			return "{\"id\":\"" + WALL.size() + "\"}";
		}
	}
}
