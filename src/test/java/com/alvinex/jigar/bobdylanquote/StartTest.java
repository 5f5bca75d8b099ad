/*
 * Launches SplashScreen through the app's launcher intent. It checks that after about three
 * seconds the splash opens MainActivity once and finishes, even across recreation, and that back
 * during the splash cancels it. It also checks that the dashboard's quotes button opens QuoteList.
 */
package com.alvinex.jigar.bobdylanquote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.concurrent.Executors;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	private SplashScreen launch() {
		android.content.Context context = RuntimeEnvironment.getApplication();
		Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		assertEquals(SplashScreen.class.getName(), launcher.getComponent().getClassName());
		return Robolectric.buildActivity(SplashScreen.class, launcher).setup().get();
	}

	@Test
	public void rotatingTheSplashOpensTheDashboardOnce() throws Exception {
		// A real thread pool lets the splash's delay run while the test sleeps; 3500 ms leaves
		// margin past the three-second wait.
		ShadowPausedAsyncTask.overrideExecutor(Executors.newCachedThreadPool());
		// recreate destroys and rebuilds the activity, so a start left over from the first
		// instance would show up as a second intent.
		Robolectric.buildActivity(SplashScreen.class).setup().recreate();
		Thread.sleep(3500);
		// The dashboard start is posted to the main looper and runs only when it is idled.
		shadowOf(Looper.getMainLooper()).idle();
		ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
		assertEquals(MainActivity.class.getName(), app.getNextStartedActivity().getComponent().getClassName());
		// Null here proves that only one dashboard was started across both instances.
		assertNull(app.getNextStartedActivity());
	}

	@Test
	public void splashOpensTheDashboardAfterThreeSeconds() throws Exception {
		SplashScreen splash = launch();
		assertNull(shadowOf(splash).getNextStartedActivity());
		Thread.sleep(3500);
		shadowOf(Looper.getMainLooper()).idle();
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());

		MainActivity dashboard = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		dashboard.findViewById(R.id.d_quotes).performClick();
		assertEquals(QuoteList.class.getName(),
				shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void backDuringTheSplashCancelsTheDashboard() throws Exception {
		SplashScreen splash = launch();
		// onBackPressed is called directly, without dispatching a key event.
		splash.onBackPressed();
		Thread.sleep(3500);
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(splash).getNextStartedActivity());
	}
}
