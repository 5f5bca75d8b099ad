/*
 * Opens an untitled ProgressDialog over the given context; the caller owns the returned dialog and
 * must dismiss it.
 */
package com.alvinex.jigar.bobdylanquote;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The progress dialog shown while a screen loads or posts.
 */
public class DialogLoading {

	/** Shows a ProgressDialog with the message and returns it, so the caller can dismiss it. */
	public static ProgressDialog Loading(Context context, String message) {
		return ProgressDialog.show(context, null, message);
	}
}
