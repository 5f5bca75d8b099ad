/*
 * Opens QuoteList with AsyncTasks run in place. It checks that all six quotes are listed in id
 * order and that a row's checkbox stores and clears the favourite flag. It also checks that
 * tapping a row opens QuoteView with that row's quote.
 */
package com.alvinex.jigar.bobdylanquote;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.alvinex.jigar.bobdylanquote.db.DataHeper;
import com.alvinex.jigar.bobdylanquote.db.Quote;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class QuoteListTest {

	@Before
	public void runTasksInPlace() {
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	@Test
	public void listsTheDatabaseAndTogglesFavourites() {
		DataHeper db = new DataHeper(RuntimeEnvironment.getApplication());
		QuoteList screen = Robolectric.buildActivity(QuoteList.class).setup().get();
		// Idling runs whatever the screen posted to the main looper before the list is read.
		shadowOf(Looper.getMainLooper()).idle();
		ListView list = screen.findViewById(R.id.Quotes_list);
		assertEquals(6, list.getAdapter().getCount());
		TextView second = list.getChildAt(1).findViewById(R.id.qi_content);
		assertEquals("Keep your songs short and your promises shorter.", second.getText().toString());

		list.getChildAt(1).findViewById(R.id.qi_fav_cbx).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, db.getQuoteById("2").getIs_favourist());
		// This second tap is asserted without idling, so clearing the flag must be written during
		// the click itself.
		list.getChildAt(1).findViewById(R.id.qi_fav_cbx).performClick();
		assertEquals(0, db.getQuoteById("2").getIs_favourist());

		// Position 2 is the third row, so the opened screen must carry quote 3.
		shadowOf(list).performItemClick(2);
		Intent opened = shadowOf(screen).getNextStartedActivity();
		assertEquals(QuoteView.class.getName(), opened.getComponent().getClassName());
		assertEquals(3, ((Quote) opened.getSerializableExtra("quote")).getId());
	}
}
