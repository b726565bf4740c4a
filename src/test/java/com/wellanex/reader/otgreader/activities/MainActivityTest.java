/*
 * Checks the app's start path on Robolectric. The splash waits at least three seconds, finishes
 * and starts MainActivity. MainActivity's layout ends with the ad banner, and its two buttons ask
 * for the scanner screen and the friends screen.
 */
package com.wellanex.reader.otgreader.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;
import com.wellanex.reader.otgreader.Device;
import com.wellanex.reader.otgreader.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void splashOpensMainScreenWhoseButtonsOpenScannerAndFriends() throws Exception {
		long started = System.currentTimeMillis();
		Activity splash = Device.launch();
		// Device.launch polls every 50 ms, for at most 10 s, until the splash asks for another
		// activity, so reaching this line in under 3000 ms means the splash moved on too early.
		assertTrue(System.currentTimeMillis() - started >= 3000);
		assertTrue(splash.isFinishing());
		Activity main = Device.next(splash);
		assertTrue(main instanceof MainActivity);
		ViewGroup llMain = (ViewGroup) main.findViewById(R.id.llMain);
		// setContent inflates the layout before it appends the banner with addView, so the banner
		// is llMain's last child.
		ViewGroup banner = (ViewGroup) llMain.getChildAt(llMain.getChildCount() - 1);
		assertTrue(banner.getChildAt(0) instanceof AdView);

		main.findViewById(R.id.btnScanner).performClick();
		// getNextStartedActivity removes the intent it returns, so the next check sees only the
		// intent from the friends click.
		assertEquals(ScannerActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		main.findViewById(R.id.btnFriends).performClick();
		assertEquals(MyfriendsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}
}
