/*
 * Shows the splash layout without a title bar and initializes ActiveAndroid with the
 * lovescannerdata.db database. It then schedules a Timer that, after
 * AppConstantes.SPLASH_WAIT_TIME, starts MainActivity and finishes the splash so Back does not
 * return to it.
 */
package com.wellanex.reader.otgreader.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Configuration;
import com.wellanex.reader.otgreader.R;
import com.wellanex.reader.otgreader.commun.AppConstantes;

import java.util.Timer;
import java.util.TimerTask;

public class SplashScreenActivity extends Activity {

	private Timer waitTimer;

	@Override
	@SuppressLint("NewApi")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_splash);
		ActiveAndroid.initialize(new Configuration.Builder(this)
		   .setDatabaseName("lovescannerdata.db").create());
		
		waitTimer = new Timer();
		waitTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				// The TimerTask runs on the Timer's background thread, so the activity start is
				// posted to the UI thread.
				runOnUiThread(new Runnable() {								
					@Override
					public void run() {
						startMainActivity();
					}
				});
			}
		}, AppConstantes.SPLASH_WAIT_TIME);
	}

	@Override
	protected void onDestroy() {
		// Leaving the splash early cancels the pending start of the main screen.
		waitTimer.cancel();
		super.onDestroy();
	}

	private void startMainActivity(){
		startActivity(new Intent(this, MainActivity.class));
		finish();
	}
}
