/*
 * Exercises QuoteView started on quote 5. Left and right step by id and stop at 1 and 6, and a
 * right-to-left swipe over the quote holder steps forward. Random shows one of the six quotes, the
 * font buttons keep textsize within bounds, and the checkbox writes the favourite flag.
 */
package com.alvinex.jigar.bobdylanquote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.alvinex.jigar.bobdylanquote.db.DataHeper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class QuoteViewTest {

	private final DataHeper db = new DataHeper(RuntimeEnvironment.getApplication());
	private QuoteView screen;

	@Before
	public void showTheFifthQuote() {
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuoteView.class);
		intent.putExtra("quote", db.getQuoteById("5"));
		screen = Robolectric.buildActivity(QuoteView.class, intent).setup().get();
	}

	/**
	 * Each press idles the main looper so that posted updates reach qp_quote before its text is
	 * read.
	 */
	private String press(int button) {
		screen.findViewById(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return ((TextView) screen.findViewById(R.id.qp_quote)).getText().toString();
	}

	/**
	 * Html.fromHtml drops the markup, so the expected text equals what qp_quote's getText gives
	 * for a body with tags.
	 */
	private String body(int id) {
		return android.text.Html.fromHtml(db.getQuoteById(String.valueOf(id)).getBody()).toString();
	}

	@Test
	public void stepsThroughTheQuotesAndStaysAtTheEnds() {
		// A font press must not change which quote is shown.
		assertEquals("When the lights go down, listen to the room.", press(R.id.qp_font_add));
		assertEquals(body(6), press(R.id.qp_right));
		// Quote 6 is the last, so a second right stays on it; in the same way the final left below
		// stays on 1.
		assertEquals(body(6), press(R.id.qp_right));
		for (int id = 5; id >= 1; id--) {
			assertEquals(body(id), press(R.id.qp_left));
		}
		assertEquals(body(1), press(R.id.qp_left));

		// A right to left swipe over the quote goes to the next one.
		View holder = screen.findViewById(R.id.qp_quote_holder);
		long t = SystemClock.uptimeMillis();
		// The finger moves 250 pixels left, from x 300 to x 50, within 20 ms at a fixed y. It
		// starts from quote 1 after the lefts, so it must land on 2.
		holder.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 100, 0));
		holder.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 150, 100, 0));
		holder.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 50, 100, 0));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(body(2), ((TextView) screen.findViewById(R.id.qp_quote)).getText().toString());

		String random = press(R.id.qp_random);
		boolean known = false;
		for (int id = 1; id <= 6; id++) {
			known |= body(id).equals(random);
		}
		assertTrue(known);
	}

	@Test
	public void fontSizeStaysWithinItsBoundsAndTheFavouriteIsStored() {
		for (int i = 0; i < 3; i++) {
			press(R.id.qp_font_add);
		}
		// textsize is read directly from the activity, so it must stay a field this package can
		// see.
		assertEquals(29, screen.textsize);
		for (int i = 0; i < 3; i++) {
			press(R.id.qp_font_minus);
		}
		assertEquals(17, screen.textsize);

		press(R.id.qp_fav_cbx);
		assertEquals(1, db.getQuoteById("5").getIs_favourist());
		press(R.id.qp_fav_cbx);
		assertEquals(0, db.getQuoteById("5").getIs_favourist());
	}
}
