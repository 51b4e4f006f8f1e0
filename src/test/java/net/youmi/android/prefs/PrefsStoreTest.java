/*
 * Tests PrefsStore.save and load on a Robolectric preferences file named test, reading the raw
 * entries through a second handle to check what is actually written.
 */
package net.youmi.android.prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PrefsStoreTest
{

	private final Context context = RuntimeEnvironment.getApplication();
	private final SharedPreferences prefs = context.getSharedPreferences("test", Context.MODE_PRIVATE);

	@Test
	public void valuesAreStoredEncryptedEachWithAFreshEightByteSalt()
	{
		assertTrue(PrefsStore.save(context, "test", "value", "secret text", "salt"));
		assertTrue(PrefsStore.save(context, "test", "other", "secret text", "otherSalt"));
		assertNotEquals("secret text", prefs.getString("value", null));
		// Each salt is kept as Base64 of 8 bytes, and the two saves get different salts.
		assertEquals(8, Base64.decode(prefs.getString("salt", null), Base64.NO_WRAP).length);
		assertNotEquals(prefs.getString("salt", null), prefs.getString("otherSalt", null));
		assertEquals("secret text", PrefsStore.load(context, "test", "value", "salt", "default"));
		assertEquals("secret text", PrefsStore.load(context, "test", "other", "otherSalt", "default"));
	}

	@Test
	public void loadGivesDefaultForMissingSaltBrokenTextOrBlankResult()
	{
		// Four ways to get the default: nothing stored, the salt key removed, the value replaced
		// by text that is not cipher text, and a value that decrypts to whitespace only.
		assertEquals("default", PrefsStore.load(context, "test", "value", "salt", "default"));
		PrefsStore.save(context, "test", "value", "secret", "salt");
		prefs.edit().remove("salt").commit();
		assertEquals("default", PrefsStore.load(context, "test", "value", "salt", "default"));
		// Saving again restores a salt, so the next case fails only on the replaced cipher text.
		PrefsStore.save(context, "test", "value", "secret", "salt");
		prefs.edit().putString("value", "not cipher text").commit();
		assertEquals("default", PrefsStore.load(context, "test", "value", "salt", "default"));
		PrefsStore.save(context, "test", "value", "   ", "salt");
		assertEquals("default", PrefsStore.load(context, "test", "value", "salt", "default"));
	}

	@Test
	public void nullContextOrEmptyValueIsNotSaved()
	{
		assertFalse(PrefsStore.save(null, "test", "value", "secret", "salt"));
		assertFalse(PrefsStore.save(context, "test", "value", "", "salt"));
		// Neither rejected save may leave any entry, salt included, in the file.
		assertTrue(prefs.getAll().isEmpty());
		assertEquals("default", PrefsStore.load(null, "test", "value", "salt", "default"));
	}
}
