/*
 * Lists all quotes from the database and lets the user open one or toggle its favourite flag from
 * the row checkbox. Every onResume reloads the full list in a GetData task, which replaces
 * listData and builds a new adapter. Tapping a row opens QuoteView with that Quote as the quote
 * extra and no fav extra.
 */
package com.alvinex.jigar.bobdylanquote;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import com.alvinex.jigar.bobdylanquote.db.DataHeper;
import com.alvinex.jigar.bobdylanquote.db.Quote;
import com.alvinex.jigar.bobdylanquote.db.QuoteAdapter;
import com.alvinex.jigar.bobdylanquote.db.QuoteAdapter.OnClickCheckBoxListener;

import java.util.ArrayList;

public class QuoteList extends AbstractActivity  {
	
	private ListView lv;
	private DataHeper dataHeper;
	/**
	 * Filled by GetData; row positions index into it for both item clicks and checkbox toggles.
	 */
	ArrayList<Quote> listData;
	QuoteAdapter adapter;

    private ProgressDialog dialogLoading;

	 
	/** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quotes_index);
        
        dataHeper = new DataHeper(getApplicationContext());
        
        lv = findViewById(R.id.Quotes_list);
        
        listData = new ArrayList<Quote>();
        
        lv.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View v, int pos,
					long id) {
				// Looks up the row position in listData, the list the current adapter was built
				// from.
				Quote entity = listData.get(pos);
				
				Intent intent = new Intent(getApplicationContext(), QuoteView.class);
				intent.putExtra("quote", entity);
				
				startActivity(intent);
				
			}
		});
    }
    
	@Override
	protected void onResume() {

		// Reloading on every resume, not only in onCreate, picks up database changes made while
		// the screen was hidden.
		new GetData().execute();
		super.onResume();
	}

	private class GetData extends AsyncTask<Object, Object, Object> {

		// Each load dismisses its own dialog, even when loads overlap.
		private ProgressDialog dialogLoading;

		public GetData() {
			super();
		}

	

		

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			 dialogLoading = DialogLoading.Loading(QuoteList.this, "Loading quotes...");

            dialogLoading.show();
		}

		@Override
		protected Object doInBackground(Object... params) {

			// Replaces listData with a fresh list from the database; the adapter is rebuilt on the
			// UI thread afterwards.
			listData = dataHeper.getAllQuote();
			
			return null;
		}

		@Override
		protected void onPostExecute(Object result) {

			super.onPostExecute(result);
			dialogLoading.dismiss();
			// Builds a new adapter for each load. Its checkbox listener toggles from the row's
			// stored flag, writes the change to the database, updates that entry in listData and
			// refreshes the rows.
			adapter = new QuoteAdapter(getApplicationContext(), listData);
			adapter.setOnClickCheckBoxListener(new OnClickCheckBoxListener() {
				
				@Override
				public void OnClick(View v, Quote item, int pos) {
					
					if(item.getIs_favourist() == 0){
						dataHeper.AddFavourites(String.valueOf(item.getId()));
						listData.get(pos).setIs_favourist(1);
					}else{
						dataHeper.DeleteFavourites(String.valueOf(item.getId()));
						listData.get(pos).setIs_favourist(0);
					}
					
					adapter.setData(listData);
					adapter.notifyDataSetChanged();
					
					
				}
			});
			
			lv.setAdapter(adapter);
		}
	

	}

	@Override
	protected void onPause() {
		WriteLog.d("QuoteList", "onPause");
		
		super.onPause();
	}

	@Override
	protected void onStop() {
		WriteLog.d("QuoteList", "onStop");
		

		super.onStop();
	}

	

	@Override
	protected void onDestroy() {
		WriteLog.d("QuoteList", "onDestroy");
		

		super.onDestroy();
	}

}
