package net.youmi.android.log;

import android.util.Log;

public final class Logger
{

	private static final String TAG = "Logger";

	/**
	 * Logs the throwable with its stack trace and never throws itself.
	 */
	public static void log(Throwable th)
	{
		try
		{
			Log.e(TAG, String.valueOf(th), th);
		}
		catch (Throwable ignored)
		{
		}
	}
}
