/*
 * Checks QuoteView's share dialog: item 1 sends the raw HTML body through a chooser, item 2 copies
 * it to the clipboard with a toast, and item 0 signs in and posts it to Facebook.WALL. Stopping
 * must clear Utility.mFacebook, and resuming must rebuild a valid session from the saved token.
 * FacebookWall must fail when there is no session.
 */
package com.alvinex.jigar.bobdylanquote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.alvinex.jigar.bobdylanquote.db.DataHeper;
import com.alvinex.jigar.bobdylanquote.facebook.Facebook;
import com.alvinex.jigar.bobdylanquote.facebook.FacebookWall;
import com.alvinex.jigar.bobdylanquote.facebook.Utility;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SharingTest {

	/**
	 * The stored body keeps its b tags, and the shared and copied text must match it exactly,
	 * markup included.
	 */
	private final String body = "Keep your <b>songs</b> short and your promises shorter.";
	private ActivityController<QuoteView> controller;
	private QuoteView screen;

	@Before
	public void showTheSecondQuote() {
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// mFacebook is static and outlives each test, so it is cleared so that every test starts
		// signed out.
		Utility.mFacebook = null;
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuoteView.class);
		intent.putExtra("quote", new DataHeper(RuntimeEnvironment.getApplication()).getQuoteById("2"));
		controller = Robolectric.buildActivity(QuoteView.class, intent).setup();
		screen = controller.get();
	}

	private void share(int option) {
		screen.findViewById(R.id.qp_share).performClick();
		// The share button opens a list dialog, and option picks its item by position.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(option);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void sharesWithOtherAppsAndTheClipboard() {
		share(1);
		Intent chooser = shadowOf(screen).getNextStartedActivity();
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("A quote for you", send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals(body, send.getStringExtra(Intent.EXTRA_TEXT));

		share(2);
		ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals(body, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
		assertEquals("Message copied to clipboard", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void signsInThenPostsOnTheWall() {
		share(0);
		// WALL is static and never cleared, so the last entry is checked, not the first.
		assertEquals(body, Facebook.WALL.get(Facebook.WALL.size() - 1));
		assertEquals("Posted Successfully", ShadowToast.getTextOfLatestToast());

		// Stopping drops the session; on return it is restored from preferences.
		controller.pause().stop();
		assertNull(Utility.mFacebook);
		controller.restart().resume();
		// This holds only if the sign-in saved access_token and expires_in, which onResume reads
		// back; setAccessExpiresIn treats 0 as never expiring.
		assertTrue(Utility.mFacebook.isSessionValid());
	}

	@Test
	public void postingWithoutASessionFails() {
		// A new Facebook has no token, so request answers with an error object that has no id.
		Utility.mFacebook = new Facebook("app");
		assertFalse(new FacebookWall(screen).postWall(body));
	}
}
