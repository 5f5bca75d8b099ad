/*
 * Shows one quote at a time and lets the user step to the previous, next or a random quote, mark
 * it as a favourite, resize its text and share it. The first quote comes from the launching
 * intent. Each later quote is loaded by a getDataNew task: it replaces the shared quote field in
 * the background, then redraws the text, favourite box and animation on the UI thread. The
 * isClicked flag keeps buttons and swipes from starting overlapping loads. The Facebook share logs
 * in first when there is no valid session and then runs PostFace.
 */
package com.alvinex.jigar.bobdylanquote;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.text.Html;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.alvinex.jigar.bobdylanquote.db.DataHeper;
import com.alvinex.jigar.bobdylanquote.db.Quote;
import com.alvinex.jigar.bobdylanquote.facebook.AsyncFacebookRunner;
import com.alvinex.jigar.bobdylanquote.facebook.DialogError;
import com.alvinex.jigar.bobdylanquote.facebook.Facebook;
import com.alvinex.jigar.bobdylanquote.facebook.FacebookError;
import com.alvinex.jigar.bobdylanquote.facebook.FacebookSessionEvents;
import com.alvinex.jigar.bobdylanquote.facebook.FacebookWall;
import com.alvinex.jigar.bobdylanquote.facebook.Utility;

import java.util.ArrayList;

public class QuoteView extends AbstractActivity {

	/**
	 * Text size in sp. The font buttons move it in steps of 6 between 17 and 29, so only 17, 23
	 * and 29 occur.
	 */
	int textsize = 17;
	private TextView tvQuote;
	private CheckBox chkFav;
	private Button btnLeft, btnRight, btnRandom, btnShare;
	private ScrollView scrollView;
	private Button btnFontAdd, btnFontMinus;
	private LinearLayout ll_quote_hoder,ll_quote_hoder2;
	private Quote quote;
	private DataHeper dataHeper;
	/**
	 * True when the screen was opened with a "fav" extra. It is passed to every getDataNew so that
	 * previous, next and random stay within favourites.
	 */
	private boolean isFav = false;
	
	Animation slideLeftIn,slideRightIn,slideBottomIn;

	/**
	 * Swipe limits used by onFling: the minimum fling speed in pixels per second, the minimum
	 * horizontal travel, and the largest allowed vertical drift in pixels.
	 */
	private static final int SWIPE_THRESHOLD_VELOCITY = 90;
	private static final int SWIPE_MIN_DISTANCE = 70;
	private static final int SWIPE_MAX_OFF_PATH = 100;
	private GestureDetector gestureDetector;
	View.OnTouchListener gestureListener;

	private ProgressDialog dialogLoading;
	
	/**
	 * Set when a load task starts and cleared in its onPostExecute. While it is set, taps and
	 * swipes that would start another load are ignored.
	 */
	private boolean isClicked = false;
	
	ArrayList<String> list;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.quote_preview);

		list = new ArrayList<String>();
		
		Bundle b = getIntent().getExtras();
		// Without a quote there is nothing to show, so the activity closes and returns before any
		// view is wired up.
		if (b.containsKey("quote")) {
			quote = (Quote) b.get("quote");
		} else {
			finish();
			return;
		}

		if(b.containsKey("fav")){
			isFav = true;
			list = (ArrayList) b.get("listquote");
		} else {
			isFav = false;
		}
		dataHeper = new DataHeper(getApplicationContext());
		
		tvQuote = findViewById(R.id.qp_quote);
		chkFav = findViewById(R.id.qp_fav_cbx);
		btnLeft = findViewById(R.id.qp_left);
		btnRight = findViewById(R.id.qp_right);
		btnRandom = findViewById(R.id.qp_random);
		btnShare = findViewById(R.id.qp_share);
		scrollView = findViewById(R.id.qp_quote_scroller);
		btnFontAdd = findViewById(R.id.qp_font_add);
		btnFontMinus = findViewById(R.id.qp_font_minus);
		ll_quote_hoder = findViewById(R.id.qp_quote_holder);
		ll_quote_hoder2 = findViewById(R.id.qp_quote_holder2);
		
		slideLeftIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.push_left_in);
		slideRightIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.push_right_in);
		slideBottomIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.push_bottom_in);
		
		
		tvQuote.setTextSize(TypedValue.COMPLEX_UNIT_SP, textsize);
		tvQuote.setText(Html.fromHtml(quote.getBody()));
		// A flag other than 0 or 1 leaves the box in its layout state.
		if (quote.getIs_favourist() == 1) {
			chkFav.setChecked(true);
		} else if (quote.getIs_favourist() == 0) {
			chkFav.setChecked(false);
		}

		chkFav.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				// The stored flag, not the box's checked state, decides whether to add or delete.
				// The flag is updated after the database call, so the next tap reverses it.
				if (quote.getIs_favourist() == 0) {
					dataHeper.AddFavourites(String
							.valueOf(quote.getId()));
					quote.setIs_favourist(1);
				} else {
					dataHeper.DeleteFavourites(String
							.valueOf(quote.getId()));
					quote.setIs_favourist(0);
				}

			}
		});

		btnLeft.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Action 1 is previous, 2 is next and 3 is random. False marks a button press
				// rather than a swipe, which only changes the animation.
				if(!isClicked){
					isClicked = true;
					new getDataNew(1, false, isFav).execute();
				}
			}
		});
		

		btnRight.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				if(!isClicked){
					isClicked = true;
					new getDataNew(2, false, isFav).execute();
				}
				
			}
		});

		btnRandom.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				if(!isClicked){
					isClicked = true;
					new getDataNew(3, false, isFav).execute();
				}
			}
		});

		btnShare.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				CharSequence[] items = new CharSequence[3];
				items[0] = "Share on Facebook";
				items[1] = "Share with other apps";
				items[2] = "Copy to clipboard";
				AlertDialog.Builder builder = new AlertDialog.Builder(
						QuoteView.this);
				builder.setTitle("Sharing options");
				// The position passed to onclickdialog is the index in items, so the order here must
				// match its branches.
				builder.setItems(items, onclickdialog);
				builder.create().show();

			}
		});

		btnFontAdd.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// Example: 17 becomes 23, then 29, and further taps do nothing. The exact-equality
				// checks depend on the size changing only in steps of 6 from 17.
				if (textsize == 29) {
				} else {
					textsize += 6;
					tvQuote.setTextSize(TypedValue.COMPLEX_UNIT_SP, textsize);
				}
			}
		});

		btnFontMinus.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				if (textsize == 17) {
				} else {
					textsize -= 6;
					tvQuote.setTextSize(TypedValue.COMPLEX_UNIT_SP, textsize);
				}
			}
		});
		
		// One detector serves both holders and the scroll view, so a horizontal fling on any of
		// them changes the quote.
		gestureDetector = new GestureDetector(new MyGestureDetector());
		gestureListener = new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				return gestureDetector.onTouchEvent(event);
			}
		};
		
		ll_quote_hoder.setOnTouchListener(gestureListener);
		scrollView.setOnTouchListener(gestureListener);
		ll_quote_hoder2.setOnTouchListener(gestureListener);
		
	}

	DialogInterface.OnClickListener onclickdialog = new DialogInterface.OnClickListener() {

		public void onClick(DialogInterface dialog, int pos) {
			if (pos == 0) {
				// share facebook
				try {
					QuoteView.this.facebook();
				} catch (Exception e) {
				}
			} else if (pos == 1) {
				// share intent
				String body = quote.getBody();

				Intent i = new Intent(android.content.Intent.ACTION_SEND);
				i.setType("text/plain");
				i.putExtra(android.content.Intent.EXTRA_SUBJECT,
						getString(R.string.email_fav_subject));

				i.putExtra(android.content.Intent.EXTRA_TEXT, body);
				try {
					// The chooser lets the user pick the target app. If no activity can handle the
					// intent, a toast is shown instead.
					startActivity(Intent.createChooser(i, "Send mail..."));
				} catch (ActivityNotFoundException ex) {
					Toast.makeText(QuoteView.this,
							"There are no email clients installed.",
							Toast.LENGTH_SHORT).show();
				}
			} else if (pos == 2) {
				// copy to clipboard
				ClipboardManager clipboard = (ClipboardManager) QuoteView.this
						.getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
				String body = quote.getBody();
				clipboard.setText(body);
				Toast.makeText(QuoteView.this.getApplicationContext(),
						"Message copied to clipboard", Toast.LENGTH_SHORT)
						.show();
			} else {
				if (pos == 3)
					dialog.dismiss();
			}
		}
	};

	/**
	 * Permission names requested when authorize runs without a valid session.
	 */
	String[] permissions = new String[] { "offline_access", "publish_stream",
			"user_photos", "publish_checkins", "photo_upload" };

	static final int AUTHORIZE_ACTIVITY_RESULT_CODE = 10;

	/**
	 * With a valid session the post starts at once. Otherwise an auth listener is registered with
	 * FacebookSessionEvents before authorize is called, so it is already in place when the login
	 * result is reported through LoginDialogListener.
	 */
	public void facebook() {
		if (Utility.mFacebook.isSessionValid()) {
			WriteLog.d("Facebook", "has login");
			try {
				new PostFace().execute();
			} catch (Exception e) {
				Toast.makeText(QuoteView.this, "Posting Failed", Toast.LENGTH_LONG)
						.show();
			}
		} else {
			// if no facebook session, authenticate user
			Utility.mAsyncRunner = new AsyncFacebookRunner(Utility.mFacebook);
			FacebookSessionEvents.addAuthListener(new FbAPIsAuthListener());
			Utility.mFacebook.authorize(QuoteView.this, permissions,
					AUTHORIZE_ACTIVITY_RESULT_CODE, new LoginDialogListener());
		}

	}
	/**
	 * On a successful login it starts the same PostFace task that a valid session would. On
	 * failure it only logs the error.
	 */
	public class FbAPIsAuthListener implements FacebookSessionEvents.AuthListener {

		public void onAuthSucceed() {
			try {
				new PostFace().execute();
			} catch (Exception e) {
				Toast.makeText(QuoteView.this, "Posting Failed", Toast.LENGTH_LONG)
						.show();
			}
		}

		public void onAuthFail(String error) {
			WriteLog.e("FACEBOOK ", "Login Failed: " + error);
		}
	}

	/**
	 * On completion it stores the access token and expiry in shared preferences, then reports
	 * success. An error, a Facebook error and a cancel are each reported as a login error with a
	 * message.
	 */
	private final class LoginDialogListener implements Facebook.DialogListener {
		public void onComplete(Bundle values) {
			customSharePreferences.setSharePreferencesString("access_token",
					values.getString("access_token"));
			customSharePreferences.setSharePreferencesString("expires_in",
					values.getString("expires_in"));
			FacebookSessionEvents.onLoginSuccess();
		}

		public void onFacebookError(FacebookError error) {
			FacebookSessionEvents.onLoginError(error.getMessage());
		}

		public void onError(DialogError error) {
			FacebookSessionEvents.onLoginError(error.getMessage());
		}

		public void onCancel() {
			FacebookSessionEvents.onLoginError("Action Canceled");
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		WriteLog.d("QuoteView", "onPause");
		super.onPause();
	}

	@Override
	protected void onStop() {
		WriteLog.d("QuoteView", "onStop");
		// Clears the Facebook object shared through Utility. facebook() dereferences it, so it has
		// to be set again before the next share runs.
		Utility.mFacebook = null;
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		WriteLog.d("QuoteView", "onDestroy");
		super.onDestroy();
	}

	/**
	 * Posts the quote on a background thread. The outcome is kept in posted and reported on the
	 * UI thread.
	 */
	private class PostFace extends AsyncTask<Object, Object, Object> {

		private boolean posted;

		@Override
		protected void onPreExecute() {
			// The loading dialog is kept in the activity field and dismissed in onPostExecute
			// after the post returns.
			dialogLoading = DialogLoading.Loading(QuoteView.this,
					"Posting ...");
			super.onPreExecute();
		}

		@Override
		protected Object doInBackground(Object... params) {
			FacebookWall wall = new FacebookWall(QuoteView.this);
			posted = wall.postWall(quote.getBody());
			return null;
		}

		@Override
		protected void onPostExecute(Object result) {
			dialogLoading.dismiss();
			
			if(posted){
				Toast.makeText(QuoteView.this, "Posted Successfully",
						Toast.LENGTH_LONG).show();
			} else {
				Toast.makeText(QuoteView.this, "Posting Failed",
						Toast.LENGTH_LONG).show();
			}
			super.onPostExecute(result);
		}

	}

	class MyGestureDetector extends GestureDetector.SimpleOnGestureListener {

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {
			try {
				// Example: a fling from (200,300) to (100,320) drifts 20 vertically and travels
				// 100 to the left, so with speed above 90 it loads the next quote. A drift over
				// 100 is ignored as a vertical scroll.
				if (Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH) {
					return false;
				}
				// right to left swipe
				if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE
						&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
					
					if(!isClicked){
						isClicked = true;
						new getDataNew(2, true, isFav).execute();
					}
					
				} else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE
						&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
					
					if(!isClicked){
						isClicked = true;
						new getDataNew(1, true, isFav).execute();
					}
				}
			} catch (Exception e) {
			}
			// Returning false leaves the touch unconsumed, so the views still run their own
			// handling, such as scrolling.
			return false;
		}

	}

	
	/**
	 * Loads a neighbouring or random quote from DataHeper off the UI thread, then shows it. If the
	 * query returns null, the quote field keeps the current quote, which is redrawn unchanged.
	 */
	private class getDataNew extends AsyncTask<Object, Object, Object> {
		private int action;
		private boolean istouch;
		/**
		 * The activity's favourites flag, copied when the task is constructed.
		 */
		private boolean isFav;
		private Quote mQuote;
		
		public getDataNew(int action, boolean istouch, boolean isfav){
			this.action = action;
			this.istouch = istouch;
			this.isFav = isfav;
		}
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}
		
		@Override
		protected Object doInBackground(Object... params) {
			if(action == 1){
				// Id 1 is treated as the first quote, so previous makes no query and the current
				// quote is redrawn.
				if(quote.getId() != 1){
					mQuote = dataHeper.getPreQuote(quote.getId(), isFav);
					if(mQuote != null){
						quote = mQuote;
					}
				}
			} else if(action == 2){
				mQuote = dataHeper.getNextQuote(quote.getId(), isFav);
				if(mQuote != null){
					quote = mQuote;
				}
			} else if(action == 3){
				// The count comes from the same set, favourites or all quotes, that getQuoteRandom
				// then draws from.
				int total;
				if(isFav){
					total = dataHeper.getTotalQuotesFav();
				} else {
					total = dataHeper.getTotalQuotesNoFilter();
				}
				mQuote = dataHeper.getQuoteRandom(total, isFav);
				if(mQuote != null){
					quote = mQuote;
				}
			}
			return null;
		}
		
		@Override
		protected void onPostExecute(Object result) {
			if (quote.getIs_favourist() == 1) {
				chkFav.setChecked(true);
			} else if (quote.getIs_favourist() == 0) {
				chkFav.setChecked(false);
			}
			
			tvQuote.setText(Html.fromHtml(quote.getBody()));
			
			// Previous and next slide in opposite directions. A swipe uses the opposite animation
			// from the button for the same action. Random always uses the bottom animation.
			if(action == 1){
				if(istouch){
					scrollView.startAnimation(slideRightIn);
				} else {
					scrollView.startAnimation(slideLeftIn);
				}
			} else if(action == 2){
				if(istouch){
					scrollView.startAnimation(slideLeftIn);
				} else {
					scrollView.startAnimation(slideRightIn);
				}
			} else {
				scrollView.startAnimation(slideBottomIn);
			}
			
			// Cleared only after the new quote is shown, which reopens buttons and swipes for the
			// next load.
			isClicked = false;
			
			super.onPostExecute(result);
		}
		
	}
	
	
}
