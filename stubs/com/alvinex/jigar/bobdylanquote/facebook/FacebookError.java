/*
 * Stand-in for the Facebook SDK's error that its services answer with.
 */
package com.alvinex.jigar.bobdylanquote.facebook;

public class FacebookError extends RuntimeException {

	public FacebookError(String message) {
		super(message);
	}
}
