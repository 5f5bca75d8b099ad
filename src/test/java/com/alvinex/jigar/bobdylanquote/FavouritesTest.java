/*
 * Drives the dashboard's favourites button and QuoteFavView under Robolectric. Without favourites
 * only a toast appears. With favourites 2 and 5, the left, right and random buttons never leave
 * those two. Random on a screen opened without the favourites list keeps its quote.
 */
package com.alvinex.jigar.bobdylanquote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.alvinex.jigar.bobdylanquote.db.DataHeper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {

	private final DataHeper db = new DataHeper(RuntimeEnvironment.getApplication());
	private MainActivity dashboard;

	@Before
	public void openTheDashboard() {
		// Background work of each AsyncTask runs on the calling thread, so idling the main looper
		// afterwards delivers its results.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		dashboard = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	@Test
	public void withNoFavouritesNothingOpens() {
		dashboard.findViewById(R.id.d_favourites).performClick();
		assertNull(shadowOf(dashboard).getNextStartedActivity());
		assertEquals("No favourites yet", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void stepsWithinTheFavourites() {
		// Quote 2 is the lower favourite, so the dashboard opens the viewer on it.
		db.AddFavourites("2");
		db.AddFavourites("5");
		dashboard.findViewById(R.id.d_favourites).performClick();
		Intent intent = shadowOf(dashboard).getNextStartedActivity();
		assertEquals(QuoteFavView.class.getName(), intent.getComponent().getClassName());
		QuoteFavView screen = Robolectric.buildActivity(QuoteFavView.class, intent).setup().get();
		TextView quote = screen.findViewById(R.id.qp_quote);
		String second = "Keep your songs short and your promises shorter.";
		String fifth = "When the lights go down, listen to the room.";
		assertEquals(second, quote.getText().toString());

		// Right from 2 reaches 5, right again stays on 5 as no higher id is a favourite, left
		// returns to 2, and the last left stays on 2.
		int[] buttons = { R.id.qp_left, R.id.qp_right, R.id.qp_right, R.id.qp_left, R.id.qp_left };
		String[] shown = { second, fifth, fifth, second, second };
		for (int i = 0; i < buttons.length; i++) {
			screen.findViewById(buttons[i]).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(shown[i], quote.getText().toString());
		}
		// Ten random picks must each land on a favourite, never on quotes 1, 3, 4 or 6.
		for (int i = 0; i < 10; i++) {
			screen.findViewById(R.id.qp_random).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			String text = quote.getText().toString();
			assertTrue(text, text.equals(second) || text.equals(fifth));
		}
	}

	@Test
	public void randomWithoutTheFavouritesListKeepsTheQuote() {
		// Only the quote extra is given, with no favourites list or position, and the screen must
		// still show quote 1 after random.
		Intent intent = new Intent(dashboard, QuoteFavView.class).putExtra("quote", db.getQuoteById("1"));
		QuoteFavView screen = Robolectric.buildActivity(QuoteFavView.class, intent).setup().get();
		screen.findViewById(R.id.qp_random).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("The road bends, but it never asks permission.",
				((TextView) screen.findViewById(R.id.qp_quote)).getText().toString());
	}
}
