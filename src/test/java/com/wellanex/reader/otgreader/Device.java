package com.wellanex.reader.otgreader;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Plays the device's part for the tests and the start: launches the app as its launcher says and
 * starts each activity that another one asks for.
 */
public final class Device {

	private Device() {
	}

	/** Starts the launcher activity and returns it once its splash time has passed. */
	public static Activity launch() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Activity splash = open(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
		for (int i = 0; i < 200 && shadowOf(splash).peekNextStartedActivity() == null; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return splash;
	}

	/** The screen the app shows once the splash is over. */
	public static Activity start() throws Exception {
		return next(launch());
	}

	/** Clicks a view of the activity and starts the activity that the click asked for. */
	public static Activity tap(Activity activity, int viewId) throws Exception {
		activity.findViewById(viewId).performClick();
		return next(activity);
	}

	/** Starts the activity that the given one asked for last. */
	public static Activity next(Activity activity) throws Exception {
		return open(shadowOf(activity).getNextStartedActivity());
	}

	private static Activity open(Intent intent) throws Exception {
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(type, intent).setup().get();
	}
}
