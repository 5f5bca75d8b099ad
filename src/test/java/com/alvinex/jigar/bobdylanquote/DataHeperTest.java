/*
 * Checks favourites-only navigation on the quotes loaded from quotes.txt. With no favourites the
 * random pick is null. After favouriting 2, 5 and 3 and then clearing 3, stepping and random picks
 * stay on 2 and 5.
 */
package com.alvinex.jigar.bobdylanquote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alvinex.jigar.bobdylanquote.db.DataHeper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataHeperTest {

	/**
	 * Robolectric gives each test a new application and data directory, so quotes.db is built
	 * afresh with no favourites.
	 */
	private final DataHeper db = new DataHeper(RuntimeEnvironment.getApplication());

	@Test
	public void favouritesModeSkipsTheOthers() {
		assertNull(db.getQuoteRandom(db.getTotalQuotesFav(), true));
		db.AddFavourites("2");
		db.AddFavourites("5");
		db.AddFavourites("3");
		db.DeleteFavourites("3");
		assertEquals(2, db.getTotalQuotesFav());
		assertEquals(5, db.getNextQuote(2, true).getId());
		assertEquals(2, db.getPreQuote(5, true).getId());
		assertNull(db.getNextQuote(5, true));
		assertNull(db.getPreQuote(2, true));
		for (int i = 0; i < 20; i++) {
			int id = db.getQuoteRandom(db.getTotalQuotesFav(), true).getId();
			assertTrue(id == 2 || id == 5);
		}
	}
}
