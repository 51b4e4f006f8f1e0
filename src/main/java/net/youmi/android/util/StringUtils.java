package net.youmi.android.util;

public final class StringUtils
{

	/**
	 * True for null or an empty string; whitespace counts as content.
	 */
	public static boolean isEmpty(String str)
	{
		return (str == null) || (str.length() == 0);
	}
}
