/*
 * Checks how Commun reads a preference by type code: unset keys give a default for each type,
 * stored keys give their values, and an unknown code gives null. It also checks that Commun loads
 * the typeface from the assets.
 */
package com.wellanex.reader.otgreader.commun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CommunTest {

	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void preferenceValueFollowsTypeCode() {
		// The two arrays pair up by index: code i reads key "k" + i and returns defaults[i] when
		// the key is unset. "s" and "si" both read strings, with defaults "" and "0".
		Object[] defaults = {"", "0", 0, false, 0f, 0L};
		String[] types = {"s", "si", "i", "b", "f", "l"};
		for (int i = 0; i < types.length; i++) {
			assertEquals(defaults[i], Commun.getPreferenceValue(context, "k" + i, types[i]));
		}
		// Each key is stored with the type its code reads, and commit() writes synchronously
		// before the reads below.
		PreferenceManager.getDefaultSharedPreferences(context).edit().putString("k0", "text").putString("k1", "7")
				.putInt("k2", 3).putBoolean("k3", true).putFloat("k4", 1.5f).putLong("k5", 9L).commit();
		Object[] values = {"text", "7", 3, true, 1.5f, 9L};
		for (int i = 0; i < types.length; i++) {
			assertEquals(values[i], Commun.getPreferenceValue(context, "k" + i, types[i]));
		}
		// Key "k0" holds a string, yet code "x" matches no type, so the result is null.
		assertNull(Commun.getPreferenceValue(context, "k0", "x"));
	}

	@Test
	public void faceLoadsAssetFont() {
		assertNotNull(Commun.getFace(context));
	}
}
