/*
 * Keeps one static, process-wide list of AuthListener and calls each, in the order added, when a
 * sign-in succeeds or fails.
 */
package com.alvinex.jigar.bobdylanquote.facebook;

import java.util.ArrayList;

/**
 * Tells each AuthListener added how a Facebook sign-in ended.
 */
public class FacebookSessionEvents {

	private static final ArrayList<AuthListener> authListeners = new ArrayList<AuthListener>();

	public static void addAuthListener(AuthListener listener) {
		// Duplicates are not checked and nothing removes a listener, so one added twice is called
		// twice for every event.
		authListeners.add(listener);
	}

	public static void onLoginSuccess() {
		for (AuthListener listener : authListeners) {
			listener.onAuthSucceed();
		}
	}

	public static void onLoginError(String error) {
		for (AuthListener listener : authListeners) {
			listener.onAuthFail(error);
		}
	}

	public interface AuthListener {
		void onAuthSucceed();

		void onAuthFail(String error);
	}
}
