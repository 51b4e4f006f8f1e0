/*
 * Puts lists into ClearableList's private items field by reflection and checks that clear2 empties
 * them, returning normally even when the list cannot be changed.
 */
package net.youmi.android.cache;

import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class ClearableListTest
{

	private static Field items() throws Exception
	{
		Field field = ClearableList.class.getDeclaredField("items");
		field.setAccessible(true);
		return field;
	}

	@Test
	public void clear2EmptiesTheListAndSwallowsFailures() throws Exception
	{
		ClearableList list = new ClearableList() {};
		List<String> held = new ArrayList<>(List.of("a", "b"));
		items().set(list, held);
		list.clear2();
		assertTrue(held.isEmpty());
		items().set(list, Collections.unmodifiableList(List.of("a")));
		// No assertion: the test passes only if this call throws nothing.
		list.clear2();
	}
}
