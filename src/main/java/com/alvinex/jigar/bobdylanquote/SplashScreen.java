/*
 * Shows the splash layout for three seconds, then opens MainActivity and closes itself. Pressing
 * back or destroying the screen cancels the waiting task.
 */
package com.alvinex.jigar.bobdylanquote;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

public class SplashScreen extends Activity {
	
	private DoBackground dBackground;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash_screen);
		dBackground = new DoBackground();
		dBackground.execute();
	}

	private class DoBackground extends
			AsyncTask<Object, Object, Object> {

		@Override
		protected Object doInBackground(Object... params) {
			try {
				// The wait runs on a worker thread, and cancel(true) interrupts it early.
				Thread.sleep(3000);
			} catch (Exception e) {

			}
			return null;
		}

		@Override
		protected void onPostExecute(Object result) {
			// Runs only for a task that was not cancelled, because a cancelled AsyncTask calls
			// onCancelled instead.
			Intent i = new Intent(getApplicationContext(), MainActivity.class);
			startActivity(i);
			finish();
			super.onPostExecute(result);
		}
	}

	@Override
	protected void onDestroy() {
		// A recreated splash starts a task of its own, so this one must not open MainActivity too.
		dBackground.cancel(true);
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		if(dBackground != null){
			dBackground.cancel(true);
		}
		super.onBackPressed();
	}
}
