/*
 * Drives the friends screen through its list, its add and edit form, delete and the favourite
 * button. Every friend reaches the list through DataManager and the app's database. AsyncTask work
 * is held in a paused executor so a test can see the screen before its data arrives. load() then
 * runs that work and delivers its results, and each test calls it wherever the screen reloads.
 */
package com.wellanex.reader.otgreader.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.wellanex.reader.otgreader.Device;
import com.wellanex.reader.otgreader.R;
import com.wellanex.reader.otgreader.models.DataManager;
import com.wellanex.reader.otgreader.models.Myfriend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyfriendsActivityTest {

	private final PausedExecutorService background = new PausedExecutorService();
	private final DataManager dataManager = new DataManager();
	private MainActivity main;

	@Before
	public void startApp() throws Exception {
		// The override sends AsyncTask background work into this paused executor, so the loading
		// dialog stays up until load() is called.
		ShadowPausedAsyncTask.overrideExecutor(background);
		main = (MainActivity) Device.start();
	}

	private MyfriendsActivity openFriends() throws Exception {
		MyfriendsActivity friends = (MyfriendsActivity) Device.tap(main, R.id.btnFriends);
		load();
		return friends;
	}

	private void load() {
		// The queued background work must run first, because idling the main looper then delivers
		// the results that work posted back. In the other order the looper would find nothing to
		// run.
		background.runAll();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static ListView list(MyfriendsActivity friends) {
		return (ListView) friends.findViewById(R.id.lvShowFriendElement);
	}

	private static String rowName(MyfriendsActivity friends, int position) {
		// getChildAt counts the rows on screen from the first visible one, so here position
		// matches the data position only while the list shows its top.
		return ((TextView) list(friends).getChildAt(position).findViewById(R.id.tvFriendName)).getText().toString();
	}

	private static DialogFragment form(MyfriendsActivity friends) {
		// DialogFragment.show commits its transaction through the main looper, so without this
		// idle findFragmentByTag would still return null.
		shadowOf(Looper.getMainLooper()).idle();
		return (DialogFragment) friends.getSupportFragmentManager().findFragmentByTag("TAG");
	}

	private static void fill(DialogFragment form, int id, String text) {
		((EditText) form.getView().findViewById(id)).setText(text);
	}

	private static void click(DialogFragment form, int id) {
		form.getView().findViewById(id).performClick();
	}

	@Test
	public void listShowsSavedFriends() throws Exception {
		// Both friends are saved before the screen opens, so the first background load reads them.
		dataManager.saveMyFriend(new Myfriend("Ann", "Lee", true));
		dataManager.saveMyFriend(new Myfriend("Bob", "Ray", false));
		MyfriendsActivity friends = (MyfriendsActivity) Device.tap(main, R.id.btnFriends);
		Dialog loading = ShadowDialog.getLatestDialog();
		assertTrue(loading.isShowing());
		load();
		assertFalse(loading.isShowing());
		// getChildCount counts the row views the list has laid out, so two rows means both stored
		// friends were bound.
		assertEquals(2, list(friends).getChildCount());
		assertEquals("Ann Lee", rowName(friends, 0));
		assertEquals("Bob Ray", rowName(friends, 1));
		// Drawing a row asks for no further layout, or each draw would ask for the next.
		list(friends).getAdapter().getView(0, null, list(friends));
		assertFalse(list(friends).isLayoutRequested());
	}

	@Test
	public void addActionOpensFormThatSavesOnlyFilledNames() throws Exception {
		MyfriendsActivity friends = openFriends();
		RoboMenu menu = new RoboMenu(friends);
		// The options menu is built by hand so the test can check that the add item exists before
		// clicking it.
		friends.onCreateOptionsMenu(menu);
		assertNotNull(menu.findItem(R.id.action_add_friend));
		shadowOf(friends).clickMenuItem(R.id.action_add_friend);
		DialogFragment form = form(friends);
		assertEquals("Add a friend", shadowOf(form.getDialog()).getTitle());
		// In add mode the delete button is hidden as INVISIBLE, which keeps its place in the
		// form's layout.
		assertEquals(View.INVISIBLE, form.getView().findViewById(R.id.btnDelete).getVisibility());

		// With both names empty nothing is stored, and each empty field gets its own error.
		click(form, R.id.btnSave);
		assertTrue(dataManager.findAllFriends().isEmpty());
		assertNotNull(((EditText) form.getView().findViewById(R.id.etFirstname)).getError());
		assertNotNull(((EditText) form.getView().findViewById(R.id.etLastname)).getError());

		fill(form, R.id.etFirstname, "Ann");
		fill(form, R.id.etLastname, "Lee");
		click(form, R.id.btnSave);
		// load() runs the queued background work, so the refreshed list is on screen before the
		// two checks.
		load();
		assertEquals("Ann Lee", dataManager.findAllFriends().get(0).fullName());
		assertEquals("Ann Lee", rowName(friends, 0));
	}

	@Test
	public void tappedRowOpensFilledFormThatUpdatesFriend() throws Exception {
		dataManager.saveMyFriend(new Myfriend("Ann", "Lee", true));
		MyfriendsActivity friends = openFriends();
		// performItemClick calls the list's item-click listener with row 0, position 0 and id 0.
		list(friends).performItemClick(list(friends).getChildAt(0), 0, 0);
		DialogFragment form = form(friends);
		assertEquals("Edit a friend", shadowOf(form.getDialog()).getTitle());
		assertEquals("Ann", ((EditText) form.getView().findViewById(R.id.etFirstname)).getText().toString());

		fill(form, R.id.etLastname, "Smith");
		click(form, R.id.btnSave);
		load();
		List<Myfriend> stored = dataManager.findAllFriends();
		// A count of one shows that the edit updated Ann's existing row and inserted no second
		// one.
		assertEquals(1, stored.size());
		assertEquals("Ann Smith", stored.get(0).fullName());
		assertEquals("Ann Smith", rowName(friends, 0));
	}

	@Test
	public void deleteRemovesTheLastFriendFromDatabaseAndList() throws Exception {
		dataManager.saveMyFriend(new Myfriend("Ann", "Lee", true));
		MyfriendsActivity friends = openFriends();
		list(friends).performItemClick(list(friends).getChildAt(0), 0, 0);
		click(form(friends), R.id.btnDelete);
		load();
		assertTrue(dataManager.findAllFriends().isEmpty());
		// After the delete the list reloads with nothing to show, so it lays out no rows.
		assertEquals(0, list(friends).getChildCount());
	}

	@Test
	public void favouriteButtonFlipsActiveFlag() throws Exception {
		Myfriend ann = new Myfriend("Ann", "Lee", false);
		dataManager.saveMyFriend(ann);
		MyfriendsActivity friends = openFriends();
		String[] messages = {"Added to favourites", "Removed from favourites"};
		int[] drawables = {R.drawable.favori_on, R.drawable.favori_off};
		// The first round sets active to true, with the "Added" toast and the favori_on drawable.
		// The second round sets it back to false, with "Removed" and favori_off.
		for (int i = 0; i < 2; i++) {
			list(friends).getChildAt(0).findViewById(R.id.btnFriendFavori).performClick();
			// Only the main looper is idled here, so the flip and its toast do not wait on the
			// paused background executor.
			shadowOf(Looper.getMainLooper()).idle();
			// findMyFriend reads the stored value back, so this checks the database, not the ann
			// object the test saved.
			assertEquals(i == 0, dataManager.findMyFriend(ann.getId()).active);
			assertEquals(messages[i], ShadowToast.getTextOfLatestToast());
			// The button is looked up again each round, because the adapter may have rebuilt the
			// row after the change.
			View button = list(friends).getChildAt(0).findViewById(R.id.btnFriendFavori);
			assertEquals(drawables[i], shadowOf(button.getBackground()).getCreatedFromResId());
		}
	}
}
