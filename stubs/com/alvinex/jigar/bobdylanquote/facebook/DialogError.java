/*
 * Stand-in for the Facebook SDK's error of its sign-in dialog.
 */
package com.alvinex.jigar.bobdylanquote.facebook;

public class DialogError extends Throwable {

	/**
	 * Only a message is kept in this stub; the SDK's DialogError also takes an error code and the
	 * failing URL.
	 */
	public DialogError(String message) {
		super(message);
	}
}
