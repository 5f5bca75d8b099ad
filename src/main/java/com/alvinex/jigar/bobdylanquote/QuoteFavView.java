/*
 * Shows one quote at a time, with controls to mark it as a favourite, step through or randomly
 * pick from a list of quote ids, resize the text and share it. Navigation from the buttons or from
 * horizontal swipes runs a getDataNew task. That task moves the shared pos index within list and
 * loads the quote by id from DataHeper off the UI thread, replacing the quote field. It then
 * redraws the text, the checkbox and an animation on the UI thread. Sharing offers Facebook, a
 * system send chooser or the clipboard; Facebook posts at once when the session is valid and
 * otherwise starts authorization first.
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
import android.view.GestureDetector.SimpleOnGestureListener;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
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
import java.util.Random;

public class QuoteFavView extends AbstractActivity {
	/**
	 * Request code handed to Facebook.authorize when no valid session exists.
	 */
	static final int AUTHORIZE_ACTIVITY_RESULT_CODE = 10;

	private TextView tvQuote;
	private CheckBox chkFav;
	private Quote quote;
	private Button btnLeft;
	private Button btnRight;
	private Button btnRandom;
	private Button btnShare;
	/**
	 * Text size in sp; the font buttons move it in steps of 6 between 17 and 29, so it only ever
	 * takes the values 17, 23 and 29.
	 */
	int textsize = 17;

	private DataHeper dataHeper;

	/**
	 * True only when launched with a fav extra, in which case list and pos come from the intent;
	 * it is handed to each navigation task.
	 */
	private boolean isFav = false;
	private boolean isClicked = false;
	private GestureDetector gestureDetector;
	View.OnTouchListener gestureListener;

	/**
	 * Quote ids in browsing order, with pos the index of the shown quote; it stays empty without
	 * the fav extra, and then no navigation action changes the quote.
	 */
	ArrayList<String> list;
	int pos;
	private ScrollView scrollView;
	private Button btnFontAdd;
	private Button btnFontMinus;
	private LinearLayout ll_quote_hoder;
	private LinearLayout ll_quote_hoder2;
	
	private ProgressDialog dialogLoading;

	Animation slideLeftIn;
	Animation slideRightIn;
	Animation slideBottomIn;

	/**
	 * A fling counts as a swipe only when it moves more than 70 px horizontally, drifts no more
	 * than 100 px vertically and has a horizontal speed above 90.
	 */
	private static final int SWIPE_MIN_DISTANCE = 70;
	private static final int SWIPE_MAX_OFF_PATH = 100;
	private static final int SWIPE_THRESHOLD_VELOCITY = 90;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.quote_preview);

		list = new ArrayList<String>();
		Bundle b = getIntent().getExtras();
		// The quote extra's body and favourite flag drive the first render below.
		if (b.containsKey("quote")) {
			quote = (Quote) b.get("quote");
		} else
			finish();

		// The fav extra enables list navigation: listquote holds the ids and pos the starting
		// index within them.
		if (b.containsKey("fav")) {
			isFav = true;
			list = (ArrayList<String>) b.get("listquote");
			pos = (Integer) b.get("pos");
		} else
			isFav = false;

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

		slideLeftIn = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.push_left_in);
		slideRightIn = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.push_right_in);
		slideBottomIn = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.push_bottom_in);

		// Starts at 17 sp, the lower bound that the font-minus button stops at.
		tvQuote.setTextSize(TypedValue.COMPLEX_UNIT_SP, textsize);
		// The body is rendered as HTML markup, here and after each navigation.
		tvQuote.setText(Html.fromHtml(quote.getBody()));

		// Flag values other than 0 and 1 leave the checkbox in its layout default.
		if (quote.getIs_favourist() == 1)
			chkFav.setChecked(true);
		else if (quote.getIs_favourist() == 0)
			chkFav.setChecked(false);

		chkFav.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// Toggles from the quote's stored flag rather than the checkbox state. It writes
				// the change to the database and mirrors it on the in-memory quote, so the next
				// click flips it back.
				if (quote.getIs_favourist() == 0) {
					dataHeper.AddFavourites(String.valueOf(quote.getId()));
					quote.setIs_favourist(1);
				} else {
					dataHeper.DeleteFavourites(String.valueOf(quote.getId()));
					quote.setIs_favourist(0);
				}

			}
		});

		btnLeft.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				// getDataNew action codes: 1 steps back, 2 steps forward, 3 jumps to a random
				// entry. False marks a button press rather than a swipe, which selects the
				// animation.
				new getDataNew(1, false, isFav).execute();

			}
		});

		btnRight.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				new getDataNew(2, false, isFav).execute();

			}
		});

		btnRandom.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				new getDataNew(3, false, isFav).execute();
			}
		});

		btnShare.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Order matters: onclickdialog maps indexes 0, 1 and 2 to these labels.
				final CharSequence[] items = { "Share on Facebook",
						"Share with other apps", "Copy to clipboard" };

				AlertDialog.Builder builder = new AlertDialog.Builder(
						QuoteFavView.this);
				builder.setTitle("Sharing options");
				builder.setItems(items, onclickdialog);
				AlertDialog alert = builder.create();
				alert.show();

			}
		});

		btnFontAdd.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// Example: 17 becomes 23, then 29; further presses do nothing.
				if (textsize != 29) {
					textsize = textsize + 6;
					tvQuote.setTextSize(TypedValue.COMPLEX_UNIT_SP, textsize);
				}

			}
		});

		btnFontMinus.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// Example: 29 becomes 23, then 17; further presses do nothing.
				if (textsize != 17) {
					textsize = textsize - 6;
					tvQuote.setTextSize(TypedValue.COMPLEX_UNIT_SP, textsize);
				}

			}
		});

		// Gesture detection
		gestureDetector = new GestureDetector(new MyGestureDetector());
		// One listener is shared by both holders and the scroll view, so a swipe over any of them
		// navigates.
		gestureListener = new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				return gestureDetector.onTouchEvent(event);
			}
		};

		ll_quote_hoder.setOnTouchListener(gestureListener);
		scrollView.setOnTouchListener(gestureListener);
		ll_quote_hoder2.setOnTouchListener(gestureListener);
	}

	/**
	 * Handles the share dialog: 0 posts to Facebook, 1 sends the body as plain text through a
	 * system chooser, 2 copies it to the clipboard.
	 */
	DialogInterface.OnClickListener onclickdialog = new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int pos) {
			if (pos == 0) {
				try {
					facebook();
				} catch (Exception e) {
				}

			} else if (pos == 1) {
				// Sends the raw body, markup included, since it is not passed through
				// Html.fromHtml here.
				String mess = quote.getBody();
				Intent email = new Intent(Intent.ACTION_SEND);
				email.setType("text/plain");
				email.putExtra(Intent.EXTRA_SUBJECT,
						getString(R.string.email_fav_subject));
				email.putExtra(Intent.EXTRA_TEXT, mess);

				try {
					// the user can choose the email client
					startActivity(Intent.createChooser(email, "Send mail..."));

				} catch (ActivityNotFoundException ex) {
					Toast.makeText(QuoteFavView.this,
							"There are no email clients installed.",
							Toast.LENGTH_SHORT).show();
				}
			} else if (pos == 2) {
				// Copies the raw body, markup included, as plain text.
				ClipboardManager clipboard = (ClipboardManager) getApplicationContext()
						.getSystemService(Context.CLIPBOARD_SERVICE);
				String mess = quote.getBody();
				clipboard.setText(mess);
				Toast.makeText(getApplicationContext(),
						"Message copied to clipboard", Toast.LENGTH_SHORT)
						.show();
			} else if (pos == 3) {
				dialog.dismiss();
			}

		}
	};

	/**
	 * Turns a mostly horizontal fling into navigation: right to left goes to the next quote
	 * (action 2), left to right to the previous one (action 1).
	 */
	class MyGestureDetector extends SimpleOnGestureListener {
		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {
			try {
				// Example: a fling from (300,200) to (200,250) drifts 50 vertically and moves 100
				// leftward; with a speed above 90 it counts as a next-quote swipe.
				if (Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH)
					return false;
				// right to left swipe
				if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE
						&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
					new getDataNew(2, true, isFav).execute();
				} else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE
						&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
					new getDataNew(1, true, isFav).execute();
				}
			} catch (Exception e) {
			}
			// Returns false even after navigating, so the fling is not reported as consumed.
			return false;
		}
	}

	/**
	 * Runs one navigation step: doInBackground moves pos and swaps in the loaded quote, and
	 * onPostExecute renders whatever quote is current. When pos is already at an end, the same
	 * quote is redrawn and animated again.
	 */
	private class getDataNew extends AsyncTask<Object, Object, Object> {

		private int action;
		private boolean istouch;
		/**
		 * Shadows the activity field of the same name with the value captured at click time.
		 */
		private boolean isFav;

		public getDataNew(int action, boolean istouch, boolean isfav) {
			this.action = action;
			this.istouch = istouch;
			this.isFav = isfav;
		}

		@Override
		protected void onPreExecute() {

			super.onPreExecute();
		}

		Quote mQuote;

		@Override
		protected Object doInBackground(Object... arg0) {

			if (action == 1) {
				// Example: with pos 0, the index stays 0 and no lookup happens.
				if (pos >= 1) {
					pos = pos - 1;
					mQuote = dataHeper.getQuoteById(list.get(pos));
					// A missing row leaves the previous quote shown, although pos has already
					// moved.
					if (mQuote != null) {
						quote = mQuote;
					}
				}

			} else if (action == 2) {
				// Example: with 5 ids and pos 4, nothing changes.
				if (pos < list.size() - 1) {
					pos = pos + 1;
					mQuote = dataHeper.getQuoteById(list.get(pos));
					if (mQuote != null) {
						quote = mQuote;
					}
				}

			} else if (action == 3 && list.size() > 0) {
				// Random.nextInt needs a non-empty list, so without one the quote stays. It may pick
				// the current index again.
				Random rand = new Random();
				pos = rand.nextInt(list.size());
				mQuote = dataHeper.getQuoteById(list.get(pos));
				if (mQuote != null) {
					quote = mQuote;
				}
			}

			return null;
		}

		@Override
		protected void onPostExecute(Object result) {

			if (quote.getIs_favourist() == 1)
				chkFav.setChecked(true);
			else if (quote.getIs_favourist() == 0)
				chkFav.setChecked(false);

			tvQuote.setText(Html.fromHtml(quote.getBody()));

			// A swipe back uses slideRightIn and the back button uses slideLeftIn; the forward
			// cases are reversed, and random picks use slideBottomIn.
			if (action == 1) {
				if (istouch)
					scrollView.startAnimation(slideRightIn);
				else
					scrollView.startAnimation(slideLeftIn);
			} else if (action == 2) {
				if (istouch)
					scrollView.startAnimation(slideLeftIn);
				else
					scrollView.startAnimation(slideRightIn);
			} else {
				scrollView.startAnimation(slideBottomIn);
			}

			super.onPostExecute(result);
		}

	}
	/**
	 * Posts the current quote body to the Facebook wall off the UI thread. It shows a loading
	 * dialog meanwhile and a toast with the outcome afterwards.
	 */
	private class PostFace extends AsyncTask<Object, Object, Object> {

		private boolean posted;

		
		@Override
		protected void onPreExecute() {
			
			// Kept in the activity field so that onPostExecute can dismiss it.
			dialogLoading = DialogLoading.Loading(QuoteFavView.this, "Posting...");
			super.onPreExecute();
		}

		@Override
		protected Object doInBackground(Object... arg0) {
			FacebookWall wall = new FacebookWall(QuoteFavView.this);
			posted = wall.postWall(quote.getBody());

			return null;
		}

		@Override
		protected void onPostExecute(Object result) {
			dialogLoading.dismiss();
			if (posted == true) {

				Toast.makeText(QuoteFavView.this, "Posted Successfully",
						Toast.LENGTH_LONG).show();

			} else {
				Toast.makeText(QuoteFavView.this, "Posting Failed",
						Toast.LENGTH_LONG).show();
			}
			super.onPostExecute(result);
		}
	}
	/**
	 * Permissions requested by the authorize call when there is no valid session.
	 */
	String[] permissions = { "offline_access", "publish_stream", "user_photos",
			"publish_checkins", "photo_upload" };

	/**
	 * Creates a fresh async runner for the shared Facebook instance and registers an auth listener
	 * on each call. It then either posts immediately or starts login. After login,
	 * LoginDialogListener saves the token, and FbAPIsAuthListener.onAuthSucceed is the hook that
	 * starts the post.
	 */
	public void facebook() {

		Utility.mAsyncRunner = new AsyncFacebookRunner(Utility.mFacebook);
		FacebookSessionEvents.addAuthListener(new FbAPIsAuthListener());
		if (Utility.mFacebook.isSessionValid()) {
			WriteLog.d("Facebook", "has login");

			try {
				new PostFace().execute();

			} catch (Exception e) {
				Toast.makeText(QuoteFavView.this, "Posting Failed",
						Toast.LENGTH_LONG).show();
			}

		} else {

			Utility.mFacebook.authorize(this, permissions,
					AUTHORIZE_ACTIVITY_RESULT_CODE, new LoginDialogListener());

		}
	}

	@Override
	protected void onPause() {
		WriteLog.d("QuoteFavView", "onPause");
		
		super.onPause();
	}

	@Override
	protected void onStop() {
		WriteLog.d("QuoteFavView", "onStop");
		

		super.onStop();
	}

	

	@Override
	protected void onDestroy() {
		WriteLog.d("QuoteFavView", "onDestroy");
		

		super.onDestroy();
	}

	/**
	 * Receives the login dialog result: on success it saves access_token and expires_in to shared
	 * preferences before reporting success to FacebookSessionEvents. A Facebook error, dialog
	 * error or cancel is reported as a login error with a message.
	 */
	private final class LoginDialogListener implements
			Facebook.DialogListener {

		@Override
		public void onComplete(Bundle values) {

			customSharePreferences.setSharePreferencesString("access_token",
					values.getString("access_token"));
			customSharePreferences.setSharePreferencesString("expires_in",
					values.getString("expires_in"));

			FacebookSessionEvents.onLoginSuccess();
		}

		@Override
		public void onFacebookError(FacebookError e) {
			FacebookSessionEvents.onLoginError(e.getMessage());
		}

		@Override
		public void onError(DialogError e) {
			FacebookSessionEvents.onLoginError(e.getMessage());
		}

		@Override
		public void onCancel() {
			FacebookSessionEvents.onLoginError("Action Canceled");
		}
	}
	/**
	 * On successful authorization it starts the same PostFace task as the already-logged-in path;
	 * a failure is only logged.
	 */
	public class FbAPIsAuthListener implements
			FacebookSessionEvents.AuthListener {

		@Override
		public void onAuthSucceed() {

			try {
				new PostFace().execute();

			} catch (Exception e) {
				Toast.makeText(QuoteFavView.this, "Posting Failed",
						Toast.LENGTH_LONG).show();
			}

		}

		@Override
		public void onAuthFail(String error) {
			WriteLog.e("FACEBOOK ", "Login Failed: " + error);
		}
	}

}
