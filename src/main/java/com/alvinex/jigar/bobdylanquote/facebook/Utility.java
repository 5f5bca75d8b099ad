/*
 * Both fields are plain statics without synchronisation, shared by every screen in the process.
 */
package com.alvinex.jigar.bobdylanquote.facebook;

/**
 * The Facebook session that the screens share. AbstractActivity assigns mFacebook on resume.
 */
public class Utility {

	public static Facebook mFacebook;
	public static AsyncFacebookRunner mAsyncRunner;
}
