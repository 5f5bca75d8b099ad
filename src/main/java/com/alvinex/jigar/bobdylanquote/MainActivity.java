/*
 * Builds the dashboard from R.layout.dashboard and wires its two buttons. The favourites button
 * reads every quote through DataHeper on the main thread. It hands QuoteFavView the first
 * favourite and all favourite ids as strings, with pos 0 and fav true.
 */
package com.alvinex.jigar.bobdylanquote;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.alvinex.jigar.bobdylanquote.db.DataHeper;
import com.alvinex.jigar.bobdylanquote.db.Quote;

import java.util.ArrayList;

/**
 * The dashboard. Quotes opens QuoteList; Favourites opens QuoteFavView over the favourite quotes,
 * from the first of them.
 */
public class MainActivity extends Activity {

	private DataHeper dataHeper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dashboard);

		dataHeper = new DataHeper(getApplicationContext());

		findViewById(R.id.d_quotes).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(getApplicationContext(), QuoteList.class));
			}
		});

		findViewById(R.id.d_favourites).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Quote first = null;
				ArrayList<String> ids = new ArrayList<String>();
				// getAllQuote orders by id, so ids holds the favourites in ascending order and
				// first is the lowest; with favourites 2 and 5, ids is "2","5" and first is quote
				// 2.
				for (Quote quote : dataHeper.getAllQuote()) {
					if (quote.getIs_favourist() == 1) {
						if (first == null) {
							first = quote;
						}
						ids.add(String.valueOf(quote.getId()));
					}
				}
				// QuoteFavView can't start without a quote.
				if (first == null) {
					Toast.makeText(MainActivity.this, "No favourites yet", Toast.LENGTH_SHORT).show();
					return;
				}
				Intent intent = new Intent(getApplicationContext(), QuoteFavView.class);
				intent.putExtra("quote", first);
				intent.putExtra("fav", true);
				intent.putExtra("listquote", ids);
				intent.putExtra("pos", 0);
				startActivity(intent);
			}
		});
	}
}
