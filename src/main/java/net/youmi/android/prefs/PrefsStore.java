/*
 * Persists a string by encrypting it with the app's package name and a fresh random salt, and
 * reverses the steps on load; callers choose the file name and both key names.
 */
package net.youmi.android.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.util.Random;

import net.youmi.android.security.crypto.ValueCipher;

/**
 * Stores values in SharedPreferences encrypted with the package name and a random salt;
 * the salt is kept Base64-encoded under its own key.
 */
public final class PrefsStore
{

	/**
	 * Returns true only when the context is non-null, the value is non-empty, the cipher produces
	 * output and the commit succeeds; every exception is swallowed and yields false.
	 */
	static boolean save(Context context, String prefsName, String keyValue, String value, String keySalt)
	{
		boolean saved = false;
		if ((context != null) && (value != null) && (value.length() != 0))
		{
			try
			{
				String packageName = context.getPackageName();
				// A new 8-byte salt is drawn on each save and replaces the one stored earlier
				// under keySalt.
				byte[] salt = new byte[8];
				new Random().nextBytes(salt);
				// load decodes with the same Base64.NO_WRAP flag, so the two must change together.
				String base64Salt = new String(Base64.encode(salt, Base64.NO_WRAP));
				String encryptedValue = ValueCipher.encrypt(value, packageName, salt);
				if (encryptedValue != null)
				{
					SharedPreferences.Editor edit = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
					// Salt and ciphertext go into one commit, so the stored pair always changes
					// together.
					edit.putString(keySalt, base64Salt);
					edit.putString(keyValue, encryptedValue);
					saved = edit.commit();
				}
			}
			catch (Throwable th)
			{
			}
		}
		return saved;
	}

	/**
	 * Returns defaultValue whenever the context is null, either key is missing, the salt cannot be
	 * decoded, decryption gives null or blank text, or anything throws; otherwise it returns the
	 * decrypted text, trimmed.
	 */
	static String load(Context context, String prefsName, String keyValue, String keySalt, String defaultValue)
	{
		String value;
		if (context == null)
		{
			value = defaultValue;
		}
		else
		{
			try
			{
				SharedPreferences sharedPreferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
				if (sharedPreferences != null)
				{
					String encryptedValue = sharedPreferences.getString(keyValue, null);
					if (encryptedValue != null)
					{
						String base64Salt = sharedPreferences.getString(keySalt, null);
						if (base64Salt != null)
						{
							byte[] salt = Base64.decode(base64Salt, Base64.NO_WRAP);
							if (salt != null)
							{
								String decryptedValue = ValueCipher.decrypt(encryptedValue, context.getPackageName(), salt);
								if (decryptedValue != null)
								{
									value = decryptedValue.trim();
									if (value.length() > 0)
									{
										return value;
									}
								}
							}
						}
					}
				}
			}
			catch (Throwable th)
			{
			}
			value = defaultValue;
		}
		return value;
	}
}
