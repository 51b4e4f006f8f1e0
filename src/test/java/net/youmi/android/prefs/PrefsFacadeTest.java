/*
 * Exercises PrefsFacade against Robolectric's SharedPreferences: trimming and caching of values 1
 * and 2, the non-empty fallbacks of values 5 and 6, removal of values 3, 4 and 7 to 11, timestamp
 * parsing and null-context defaults. Private constants and static cache fields are reached by
 * reflection.
 */
package net.youmi.android.prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.lang.reflect.Field;
import java.util.List;
import java.util.function.BiFunction;
import java.util.function.Function;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PrefsFacadeTest
{

	private final Context context = RuntimeEnvironment.getApplication();

	/**
	 * Paired by index: SETTERS.get(i) and GETTERS.get(i) must address the same value, so both
	 * lists keep the same order.
	 */
	private static final List<BiFunction<Context, String, Boolean>> SETTERS = List.of(
			PrefsFacade::setValue3, PrefsFacade::setValue4, PrefsFacade::setValue7, PrefsFacade::setValue8,
			PrefsFacade::setValue9, PrefsFacade::setValue10, PrefsFacade::setValue11);
	private static final List<Function<Context, String>> GETTERS = List.of(
			PrefsFacade::getValue3, PrefsFacade::getValue4, PrefsFacade::getValue7, PrefsFacade::getValue8,
			PrefsFacade::getValue9, PrefsFacade::getValue10, PrefsFacade::getValue11);

	/** The caches of values 1 and 2 are static and would outlive a test. */
	@Before
	public void clearCaches() throws Exception
	{
		field("cachedValue1").set(null, null);
		field("cachedValue2").set(null, null);
	}

	private static Field field(String name) throws Exception
	{
		Field field = PrefsFacade.class.getDeclaredField(name);
		field.setAccessible(true);
		return field;
	}

	private String prefsName() throws Exception
	{
		return (String) field("PREFS_NAME").get(null);
	}

	@Test
	public void cachedValuesAreTrimmedStoredAndCached() throws Exception
	{
		PrefsFacade.setValue1(context, "  first ");
		PrefsFacade.setValue2(context, "second");
		// Dropping the caches here forces the getters below to read and decrypt what was stored,
		// which shows the stored copy of value 1 is trimmed.
		clearCaches();
		assertEquals("first", PrefsFacade.getValue1(context));
		assertEquals("second", PrefsFacade.getValue2(context));
		context.getSharedPreferences(prefsName(), Context.MODE_PRIVATE).edit().clear().commit();
		// The file is empty now, yet value 1 still comes back from its static cache; only after
		// the next clearCaches do both getters return null.
		assertEquals("first", PrefsFacade.getValue1(context));
		clearCaches();
		assertNull(PrefsFacade.getValue1(context));
		assertNull(PrefsFacade.getValue2(context));
	}

	@Test
	public void valuesWithFallbackGiveWayToStoredValue()
	{
		String fallback5 = PrefsFacade.getValue5(context);
		String fallback6 = PrefsFacade.getValue6(context);
		// Fallbacks must be non-empty and distinct; setting value 5 then leaves value 6 on its
		// fallback.
		assertFalse(fallback5.isEmpty());
		assertFalse(fallback6.isEmpty());
		assertNotEquals(fallback5, fallback6);
		PrefsFacade.setValue5(context, " five ");
		assertEquals("five", PrefsFacade.getValue5(context));
		assertEquals(fallback6, PrefsFacade.getValue6(context));
	}

	@Test
	public void removableValuesAreStoredApartAndRemovedWithTheirSalts() throws Exception
	{
		for (int i = 0; i < SETTERS.size(); i++)
		{
			assertTrue(SETTERS.get(i).apply(context, "value " + i));
		}
		for (int i = 0; i < SETTERS.size(); i++)
		{
			assertEquals("value " + i, GETTERS.get(i).apply(context));
			// Even indexes remove with the empty string, odd ones with null; both must report
			// success and leave the getter returning null.
			assertTrue(SETTERS.get(i).apply(context, i % 2 == 0 ? "" : null));
			assertNull(GETTERS.get(i).apply(context));
		}
		// An empty file proves each removal also deleted the value's salt key, not only the value.
		assertTrue(context.getSharedPreferences(prefsName(), Context.MODE_PRIVATE).getAll().isEmpty());
	}

	@Test
	public void timestampIsStoredAndZeroWhenMissingOrNotANumber() throws Exception
	{
		assertEquals(0, PrefsFacade.getTimestamp(context));
		PrefsFacade.setTimestamp(context, 1234567890123L);
		assertEquals(1234567890123L, PrefsFacade.getTimestamp(context));
		String key = (String) field("TIMESTAMP_KEY").get(null);
		String saltKey = (String) field("TIMESTAMP_SALT_KEY").get(null);
		// Stores a non-numeric text, encrypted, under the timestamp's own keys, so getTimestamp
		// decrypts it, fails to parse it and returns 0.
		assertTrue(PrefsStore.save(context, prefsName(), key, "not a number", saltKey));
		assertEquals(0, PrefsFacade.getTimestamp(context));
	}

	@Test
	public void blankInputIsIgnoredByValues1And2And5() throws Exception
	{
		PrefsFacade.setValue1(context, "one");
		PrefsFacade.setValue2(context, "two");
		PrefsFacade.setValue5(context, "five");
		// Blank, whitespace-only or null input must not overwrite the earlier values, as the reads
		// after clearCaches show.
		PrefsFacade.setValue1(context, "   ");
		PrefsFacade.setValue2(context, null);
		PrefsFacade.setValue5(context, " ");
		clearCaches();
		assertEquals("one", PrefsFacade.getValue1(context));
		assertEquals("two", PrefsFacade.getValue2(context));
		assertEquals("five", PrefsFacade.getValue5(context));
	}

	@Test
	public void nullContextGivesDefaultsWithoutThrowing()
	{
		String fallback5 = PrefsFacade.getValue5(context);
		PrefsFacade.setValue1(null, "one");
		PrefsFacade.setValue5(null, "five");
		PrefsFacade.setTimestamp(null, 5);
		// Value 3's setter reports failure with a null context, whether the call stores or
		// removes.
		assertFalse(PrefsFacade.setValue3(null, "three"));
		assertFalse(PrefsFacade.setValue3(null, ""));
		assertNull(PrefsFacade.getValue3(null));
		assertEquals(fallback5, PrefsFacade.getValue5(null));
		assertEquals(0, PrefsFacade.getTimestamp(null));
		// The null-context calls must leave at least one entry under the Logger tag.
		assertFalse(ShadowLog.getLogsForTag("Logger").isEmpty());
	}
}
