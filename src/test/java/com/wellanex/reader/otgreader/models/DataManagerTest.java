/*
 * Checks DataManager against the app's own database. Saving inserts rows, and saving a loaded
 * friend again updates its row. The active filter returns only active friends, and a deleted or
 * unknown id finds nothing.
 */
package com.wellanex.reader.otgreader.models;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.wellanex.reader.otgreader.activities.SplashScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DataManagerTest {

	@Test
	public void storesFriendsInTheDatabaseThatTheSplashOpens() {
		// Only create() runs. The test relies on that being enough for the splash to open the
		// database that DataManager then uses.
		Robolectric.buildActivity(SplashScreenActivity.class).create();
		DataManager dataManager = new DataManager();
		Long annId = dataManager.saveMyFriend(new Myfriend("Ann", "Lee", true));
		dataManager.saveMyFriend(new Myfriend("Bob", "Ray", false));
		assertEquals(2, dataManager.findAllFriends().size());
		List<Myfriend> active = dataManager.findAllActiveFriends();
		assertEquals(1, active.size());
		// The one active friend found is Ann, matched by the id her first save returned.
		assertEquals(annId, active.get(0).getId());

		Myfriend ann = dataManager.findMyFriend(annId);
		assertEquals("Ann Lee", ann.fullName());
		ann.active = false;
		// Saving a friend that was read back updates its row, so the count below stays at 2.
		dataManager.saveMyFriend(ann);
		assertEquals(2, dataManager.findAllFriends().size());
		assertFalse(dataManager.findMyFriend(annId).active);
		assertEquals(0, dataManager.findAllActiveFriends().size());

		dataManager.deleteMyFriend(ann);
		assertNull(dataManager.findMyFriend(annId));
		assertEquals(1, dataManager.findAllFriends().size());
		// Id 0 matches no stored row, so findMyFriend returns null.
		assertNull(dataManager.findMyFriend(0));
	}
}
