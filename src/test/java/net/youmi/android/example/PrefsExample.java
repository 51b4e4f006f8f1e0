package net.youmi.android.example;

import android.content.Context;

import net.youmi.android.prefs.PrefsFacade;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The example: Robolectric plays the Android host and hands in the Context, as an app would.
 * Run it with the README's example command; the normal test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class PrefsExample
{

	@Test
	public void run()
	{
		Context context = RuntimeEnvironment.getApplication();
		PrefsFacade.setValue1(context, "  user-42 ");
		PrefsFacade.setValue3(context, "channel A");
		PrefsFacade.setTimestamp(context, System.currentTimeMillis());
		System.out.println("value 1:   " + PrefsFacade.getValue1(context));
		System.out.println("value 3:   " + PrefsFacade.getValue3(context));
		System.out.println("timestamp: " + PrefsFacade.getTimestamp(context));
	}
}
