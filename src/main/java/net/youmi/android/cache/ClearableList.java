/*
 * Lazily creates a list under the object lock and lets callers empty it, ignoring any failure.
 */
package net.youmi.android.cache;

import java.util.ArrayList;
import java.util.List;

public abstract class ClearableList
{

	private List items;

	private synchronized List getItems()
	{
		if (items == null)
		{
			items = new ArrayList();
		}
		return items;
	}

	public final void clear2()
	{
		try
		{
			getItems().clear();
		}
		catch (Throwable th)
		{
		}
	}
}
