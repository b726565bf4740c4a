/*
 * Runs the scanner screen on Robolectric's paused main looper and moves its clock forward to let
 * the scan progress. Each active friend adds one view after the layout's own children, and the
 * test counts those views. Other tests check what ends the scan early, Back or destroy, and the
 * report dialog that a found point opens.
 */
package com.wellanex.reader.otgreader.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellanex.reader.otgreader.Device;
import com.wellanex.reader.otgreader.R;
import com.wellanex.reader.otgreader.models.DataManager;
import com.wellanex.reader.otgreader.models.Myfriend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ScannerActivityTest {

	// The scanner layout's own children: two bars, the status line and the new-search button.
	private static final int LAYOUT_CHILDREN = 4;
	private final DataManager dataManager = new DataManager();
	private MainActivity main;

	@Before
	public void startApp() throws Exception {
		// ShadowMediaPlayer needs media info for each data source it plays. This provider gives
		// any source 1000 ms of length and no preparation delay.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		main = (MainActivity) Device.start();
	}

	/**
	 * idleFor moves the main looper's clock forward by the given time and runs every task that
	 * falls due in between.
	 */
	private ScannerActivity scanFor(int seconds) throws Exception {
		ScannerActivity scanner = (ScannerActivity) Device.tap(main, R.id.btnScanner);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
		return scanner;
	}

	private static ViewGroup screen(ScannerActivity scanner) {
		return (ViewGroup) scanner.findViewById(R.id.rlScanner);
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	@Test
	public void scanShowsEachActiveFriendThenTheEnd() throws Exception {
		dataManager.saveMyFriend(new Myfriend("Ann", "Lee", true));
		dataManager.saveMyFriend(new Myfriend("Bob", "Ray", true));
		dataManager.saveMyFriend(new Myfriend("Cid", "Oak", false));
		ScannerActivity scanner = scanFor(21);
		// Ann and Bob are active and add one view each. Cid is inactive and adds none, so the
		// count is the layout's four plus 2.
		assertEquals(LAYOUT_CHILDREN + 2, screen(scanner).getChildCount());
		assertEquals("All terrorists found", text(screen(scanner), R.id.tvScanningStatus));
		assertEquals(View.VISIBLE, scanner.findViewById(R.id.btnNewSearch).getVisibility());
	}

	@Test
	public void scanWithoutActiveFriendFindsNothing() throws Exception {
		dataManager.saveMyFriend(new Myfriend("Cid", "Oak", false));
		ScannerActivity scanner = scanFor(21);
		assertEquals(LAYOUT_CHILDREN, screen(scanner).getChildCount());
		// No view is added and the new-search button stays invisible.
		assertEquals(View.INVISIBLE, scanner.findViewById(R.id.btnNewSearch).getVisibility());
	}

	@Test
	public void backCancelsPendingPoints() throws Exception {
		dataManager.saveMyFriend(new Myfriend("Ann", "Lee", true));
		// Held frames keep the clock still while the scanner opens, so the point is still pending.
		ShadowChoreographer.setPaused(true);
		ScannerActivity scanner = scanFor(0);
		// Back is pressed before the clock has moved. The 11 seconds that follow would be enough
		// for a point to appear, as pointOpensItsReport shows.
		scanner.onBackPressed();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
		assertEquals(LAYOUT_CHILDREN, screen(scanner).getChildCount());
	}

	@Test
	public void destroyEndsTheScan() throws Exception {
		dataManager.saveMyFriend(new Myfriend("Ann", "Lee", true));
		ShadowChoreographer.setPaused(true);
		// The activity is built directly, not through Device.tap, so the test holds the controller
		// and can drive the lifecycle itself.
		ActivityController<ScannerActivity> controller = Robolectric.buildActivity(ScannerActivity.class).setup();
		ScannerActivity scanner = controller.get();
		// The private mediaPlayer field is read by reflection so its state can be checked after
		// destroy.
		MediaPlayer sound = ReflectionHelpers.getField(scanner, "mediaPlayer");
		// Destroyed without Back, as on rotation.
		controller.pause().stop().destroy();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
		assertEquals(LAYOUT_CHILDREN, screen(scanner).getChildCount());
		// END is the state MediaPlayer enters on release(), so destroy released the sound.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(sound).getState());
	}

	@Test
	public void pointOpensItsReport() throws Exception {
		dataManager.saveMyFriend(new Myfriend("Ann", "Lee", true));
		// 11 seconds is enough for Ann's point to be added. That point is the first child after
		// the layout's own four, and its child 0 takes the click.
		ScannerActivity scanner = scanFor(11);
		((ViewGroup) screen(scanner).getChildAt(LAYOUT_CHILDREN)).getChildAt(0).performClick();
		// Idling commits the report DialogFragment's transaction, so the tag lookup below finds
		// it.
		shadowOf(Looper.getMainLooper()).idle();
		DialogFragment report = (DialogFragment) scanner.getSupportFragmentManager().findFragmentByTag("RESULT");
		assertEquals("A terrorist found : Ann Lee", shadowOf(report.getDialog()).getTitle());
		View view = report.getView();
		assertEquals("Ann Lee", text(view, R.id.tvFriendName));
		// Violence, bomb and kill are checked only against their format, since the test does not
		// fix their values.
		assertTrue(text(view, R.id.tvFriendViolence).matches("[0-5]/5"));
		assertTrue(text(view, R.id.tvFriendBomb).matches("Yes|No"));
		assertTrue(text(view, R.id.tvFriendKill).matches("Yes|No"));

		view.findViewById(R.id.btnOK).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// OK dismisses the report, which removes its fragment.
		assertFalse(report.isAdded());
	}
}
