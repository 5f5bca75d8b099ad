/*
 * SQLite helper over quotes.db, version 1, whose single quotes table holds each quote's HTML body,
 * its source and a 0 or 1 favourite flag. Every read goes through select, which puts a fixed
 * column list in front of a caller's WHERE or ORDER tail and maps each row to a Quote in that
 * column order; first keeps only the first row. Stepping and random picks work on ids, narrowed to
 * favourites through favOnly when asked, and favourites are set or cleared by id strings.
 */
package com.alvinex.jigar.bobdylanquote.db;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Random;

/**
 * The quotes database. Its table is created on first use and filled from assets/quotes.txt, one
 * quote a line: the HTML body, a tab, the source. Ids count from 1 in the file's order.
 */
public class DataHeper extends SQLiteOpenHelper {

	private final Context context;

	public DataHeper(Context context) {
		super(context, "quotes.db", null, 1);
		this.context = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE quotes (id INTEGER PRIMARY KEY AUTOINCREMENT, body TEXT NOT NULL,"
				+ " is_favourist INTEGER NOT NULL DEFAULT 0, source TEXT)");
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					context.getAssets().open("quotes.txt"), "UTF-8"));
			String line;
			while ((line = reader.readLine()) != null) {
				// split gives body then source as bind arguments. A line with no tab binds only
				// the body and leaves source null, and an empty line inserts an empty body. Extra
				// tabs give more arguments than placeholders, which Android rejects with an
				// exception.
				db.execSQL("INSERT INTO quotes (body, source) VALUES (?, ?)", line.split("\t"));
			}
			reader.close();
		} catch (IOException e) {
			// Rethrowing aborts onCreate, so the table creation is rolled back and the next open
			// of the database tries again.
			throw new SQLException("quotes.txt can't be read", e);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/** The quotes that the rest of a SELECT picks, in its order. */
	private ArrayList<Quote> select(String rest, String... args) {
		// rest is joined in as SQL text, so it must hold only fixed fragments; any value goes in
		// args, bound as strings to its ? marks.
		Cursor c = getReadableDatabase().rawQuery(
				"SELECT id, body, is_favourist, source FROM quotes " + rest, args);
		ArrayList<Quote> quotes = new ArrayList<Quote>();
		while (c.moveToNext()) {
			quotes.add(new Quote(c.getInt(0), c.getString(1), c.getInt(2), c.getString(3)));
		}
		c.close();
		return quotes;
	}

	/** The first quote that the rest of a SELECT picks, or null when there is none. */
	private Quote first(String rest, String... args) {
		ArrayList<Quote> quotes = select(rest, args);
		return quotes.isEmpty() ? null : quotes.get(0);
	}

	private static String favOnly(boolean isFav) {
		return isFav ? " AND is_favourist = 1" : "";
	}

	public ArrayList<Quote> getAllQuote() {
		return select("ORDER BY id");
	}

	public Quote getQuoteById(String id) {
		return first("WHERE id = ?", id);
	}

	public void AddFavourites(String id) {
		getWritableDatabase().execSQL("UPDATE quotes SET is_favourist = 1 WHERE id = ?",
				new Object[] { id });
	}

	public void DeleteFavourites(String id) {
		getWritableDatabase().execSQL("UPDATE quotes SET is_favourist = 0 WHERE id = ?",
				new Object[] { id });
	}

	/** The quote with the nearest lower id, among favourites only when isFav. */
	public Quote getPreQuote(int id, boolean isFav) {
		// DESC with LIMIT 1 picks the closest smaller id. With favourites 2 and 5, getPreQuote(5,
		// true) gives 2 and getPreQuote(2, true) gives null.
		return first("WHERE id < ?" + favOnly(isFav) + " ORDER BY id DESC LIMIT 1",
				String.valueOf(id));
	}

	/** The quote with the nearest higher id, among favourites only when isFav. */
	public Quote getNextQuote(int id, boolean isFav) {
		// Ids filtered out are skipped over rather than stopped at: with favourites 2 and 5,
		// getNextQuote(2, true) passes 3 and 4 and gives 5.
		return first("WHERE id > ?" + favOnly(isFav) + " ORDER BY id LIMIT 1",
				String.valueOf(id));
	}

	public int getTotalQuotesNoFilter() {
		return (int) DatabaseUtils.queryNumEntries(getReadableDatabase(), "quotes");
	}

	public int getTotalQuotesFav() {
		return (int) DatabaseUtils.queryNumEntries(getReadableDatabase(), "quotes",
				"is_favourist = 1");
	}

	/** A random one of the first total quotes by id, of the favourites when isFav; null if none. */
	public Quote getQuoteRandom(int total, boolean isFav) {
		// Random.nextInt throws on a bound of 0 or less, so an empty set returns null first.
		if (total < 1)
			return null;
		// WHERE 1 is always true, which gives favOnly's AND something to follow. OFFSET counts
		// rows after filtering and ordering: favourites 2 and 5 with total 2 draw offset 0 or 1
		// and give quote 2 or 5. A total larger than the row count can draw an offset past the end
		// and return null.
		return first("WHERE 1" + favOnly(isFav) + " ORDER BY id LIMIT 1 OFFSET ?",
				String.valueOf(new Random().nextInt(total)));
	}
}
