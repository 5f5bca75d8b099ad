/*
 * Stand-in for the Facebook SDK's asynchronous request runner; the app only makes one.
 */
package com.alvinex.jigar.bobdylanquote.facebook;

public class AsyncFacebookRunner {

	/**
	 * The Facebook argument is ignored in this stub, whereas the SDK's runner keeps it for the
	 * requests it runs.
	 */
	public AsyncFacebookRunner(Facebook facebook) {
	}
}
