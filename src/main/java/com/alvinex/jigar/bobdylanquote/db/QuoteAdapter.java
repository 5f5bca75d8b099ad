/*
 * ListView adapter over an ArrayList of Quote that renders each body as HTML in a recycled
 * quote_index_body row and reports checkbox taps to one listener. Row ids are quote ids. setData
 * swaps the list without notifying, so callers must call notifyDataSetChanged for the ListView to
 * redraw.
 */
package com.alvinex.jigar.bobdylanquote.db;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alvinex.jigar.bobdylanquote.R;

import java.util.ArrayList;

/**
 * Rows of QuoteList: each quote's body with a checkbox that is checked for a favourite. A tap on
 * the checkbox goes to the OnClickCheckBoxListener with the row's quote and position.
 */
public class QuoteAdapter extends BaseAdapter {

	public interface OnClickCheckBoxListener {
		void OnClick(View v, Quote item, int pos);
	}

	private final LayoutInflater inflater;
	private ArrayList<Quote> data;
	private OnClickCheckBoxListener onClickCheckBoxListener;

	public QuoteAdapter(Context context, ArrayList<Quote> data) {
		this.inflater = LayoutInflater.from(context);
		this.data = data;
	}

	public void setData(ArrayList<Quote> data) {
		this.data = data;
	}

	public void setOnClickCheckBoxListener(OnClickCheckBoxListener listener) {
		this.onClickCheckBoxListener = listener;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int pos) {
		return data.get(pos);
	}

	@Override
	public long getItemId(int pos) {
		return data.get(pos).getId();
	}

	@Override
	public View getView(final int pos, View convertView, ViewGroup parent) {
		// A reused convertView still shows its old quote, so every field, including the checkbox
		// state and its listener, is set again below.
		View row = convertView != null ? convertView
				: inflater.inflate(R.layout.quote_index_body, parent, false);
		final Quote item = data.get(pos);
		((TextView) row.findViewById(R.id.qi_content)).setText(Html.fromHtml(item.getBody()));
		CheckBox fav = row.findViewById(R.id.qi_fav_cbx);
		fav.setChecked(item.getIs_favourist() == 1);
		// A new listener is made on each bind so that item and pos belong to this row and not to
		// the quote it showed before recycling; the listener must be set before any row is tapped.
		fav.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				onClickCheckBoxListener.OnClick(v, item, pos);
			}
		});
		return row;
	}
}
