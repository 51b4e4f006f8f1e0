package net.youmi.android.security.crypto;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;

/**
 * Password-based encryption of text values; the cipher text is Base64 (NO_WRAP), as
 * PrefsStore keeps its salt.
 */
public final class ValueCipher
{

	private static final String ALGORITHM = "PBEWithMD5AndDES";
	private static final int ITERATIONS = 1000;

	/**
	 * Returns the Base64 cipher text of value, or null when it fails.
	 */
	public static String encrypt(String value, String password, byte[] salt)
	{
		try
		{
			byte[] bytes = cipher(Cipher.ENCRYPT_MODE, password, salt).doFinal(value.getBytes("UTF-8"));
			return new String(Base64.encode(bytes, Base64.NO_WRAP));
		}
		catch (Throwable th)
		{
			return null;
		}
	}

	/**
	 * Returns the value that encrypt was given, or null when text cannot be decrypted.
	 */
	public static String decrypt(String text, String password, byte[] salt)
	{
		try
		{
			byte[] bytes = cipher(Cipher.DECRYPT_MODE, password, salt).doFinal(Base64.decode(text, Base64.NO_WRAP));
			return new String(bytes, "UTF-8");
		}
		catch (Throwable th)
		{
			return null;
		}
	}

	private static Cipher cipher(int mode, String password, byte[] salt) throws Exception
	{
		SecretKeyFactory factory = SecretKeyFactory.getInstance(ALGORITHM);
		Cipher cipher = Cipher.getInstance(ALGORITHM);
		cipher.init(mode, factory.generateSecret(new PBEKeySpec(password.toCharArray())),
				new PBEParameterSpec(salt, ITERATIONS));
		return cipher;
	}
}
