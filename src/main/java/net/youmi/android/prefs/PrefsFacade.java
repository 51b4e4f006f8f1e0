/*
 * Wraps PrefsStore with typed getters and setters for a fixed set of encrypted entries in one
 * preferences file, each entry addressed by a value key and a matching salt key. Every accessor
 * locks on the PREFS_NAME string object, so reads, writes and removals made through this class
 * never interleave. Entries 1 and 2 are also held in static fields, filled by the first non-empty
 * load or by a set. Entries 3, 4 and 7 to 11 are removed when set to an empty string, while
 * entries 1, 2 and 5 ignore blank input. Entries 5 and 6 fall back to built-in constants when
 * nothing usable is stored, and exceptions reaching this class are logged, not thrown.
 */
package net.youmi.android.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import java.math.BigInteger;

import net.youmi.android.log.Logger;
import net.youmi.android.util.StringUtils;

public final class PrefsFacade
{
	/**
	 * Process-wide copies of entries 1 and 2; null or empty means the next getter reads the store
	 * again.
	 */
	private static String cachedValue1 = null;
	private static String cachedValue2 = null;
	/**
	 * Built at class load from the bytes of a base-3 BigInteger; it names the preferences file and
	 * is also the single monitor that every accessor here synchronizes on.
	 */
	private static final String PREFS_NAME = new String(new BigInteger("1020211200102211211111020011111221201110111100121010000122202112221021202212020111201221012010112002011012122102110022100210001001102122201002200210212",3).toByteArray());
	/**
	 * Each VALUE_KEYn is paired with SALT_KEYn: PrefsStore keeps the ciphertext under the first
	 * and the Base64 salt under the second, so the two are always passed together.
	 */
	private static final String VALUE_KEY1 = new String(new BigInteger("1012211120220222012121211220001002201012111210011100021201212020022001211010200212012111101122121200012221021110002222022100020010001010000101121120221",3).toByteArray());
	private static final String SALT_KEY1 = new String(new BigInteger("1012220100022020222212000111200202022011101110112200011021202012020022021020210122002010211020010222000102102022110002101122102112212200001201210220212",3).toByteArray());
	private static final String VALUE_KEY2 = new String(new BigInteger("1112222101102012011112220021121020221200212102111002001200010222200020210121102200022220102002021201101001222211111110010022201120220110210021220020000",3).toByteArray());
	private static final String SALT_KEY2 = new String(new BigInteger("1112222010021210000220212120002001022200111012022202001121202222112010202112121200111122112120120011100102210120100220022212002110021001202110220022120",3).toByteArray());
	private static final String VALUE_KEY3 = new String(new BigInteger("1021101101122201121022010201111002111001212002102211210102020102000110011100120102212201221022210212120022222221122001221110021120011202210212121000122",3).toByteArray());
	private static final String SALT_KEY3 = new String(new BigInteger("1021101101122201121022211012111021101200200200112221202202112222212020220122211100221012101122112111012000122122021212002021122021112122212220001121222",3).toByteArray());
	private static final String VALUE_KEY4 = new String(new BigInteger("1112221220111001121020201012110202120202002002211211222200112012202201220002122012202211022100112010100220000010000222210022110010021202221002212220000",3).toByteArray());
	private static final String SALT_KEY4 = new String(new BigInteger("1112221220111001211200201020221200011010102022201001201011221100011000211202110101120110022022021200101011211122000101211210001120212002102110121100021",3).toByteArray());
	private static final String TIMESTAMP_KEY = new String(new BigInteger("110102211000000012002201100202120101110102001012221020220210100111201002210210112112100101111201020100122020210001002002021212201000222202112000002011002021",3).toByteArray());
	private static final String TIMESTAMP_SALT_KEY = new String(new BigInteger("1022102021200010201211202122200211121022220112020112102111112111111011210202200112101102220220002201121012121222212102112010021122212011021012121010201",3).toByteArray());
	private static final String VALUE_KEY5 = new String(new BigInteger("1012212202100120201012201200110121210012012022111012102102120202000000020022122202120101222101112000002011002021010122212122102210220110212001202212011",3).toByteArray());
	private static final String SALT_KEY5 = new String(new BigInteger("1012212202111111220021121222112211211122020201200201021220121100102002101122020222201121110102021101120211220020000220202111001112211210020022000001021",3).toByteArray());
	private static final String VALUE_KEY6 = new String(new BigInteger("1020101100120201211212212200221202100120200212220001110220210211100101102211122200121021212011020012021120110002112012212122122122012211122220000221121",3).toByteArray());
	private static final String SALT_KEY6 = new String(new BigInteger("1020101100122222221201011110011020011201000002212101221121020002100121112112200020121021111100112111122101212102120022022202120100012120112120100221100",3).toByteArray());
	private static final String VALUE_KEY7 = new String(new BigInteger("1122222010110220020222112201010022221010110111212201002110002211010200201000000210221222221002111211020002022111100101121122202101010011002211221100200",3).toByteArray());
	private static final String SALT_KEY7 = new String(new BigInteger("1122222010110220021000020012010111211202022002222211001210102101222111110022102220000210022010210202212101200212010220220111221201111022000200010101210",3).toByteArray());
	private static final String VALUE_KEY8 = new String(new BigInteger("1100101220020010102210100021200012012211001021222021100202122010001001010221001112211100201202200112002000021022120202211222122122002122021220020001210",3).toByteArray());
	private static final String SALT_KEY8 = new String(new BigInteger("1100101220020010102211000202200101010102212220002101100002221200212211220020110121220011002210222110201022122200101022010211211222110210012201102002220",3).toByteArray());
	private static final String VALUE_KEY9 = new String(new BigInteger("1101220212001000122000100111121202220222220010111002122100102212002111211201112112120000021200221012211210111020121200122121111000221021011201020201002",3).toByteArray());
	private static final String SALT_KEY9 = new String(new BigInteger("1101220212001000122001000222121221211121201201121012121200202102221022121000221121121210122202020011111002212121102012221110200101022102002112102202012",3).toByteArray());
	private static final String VALUE_KEY10 = new String(new BigInteger("1120111000222011222110101112110201001200122021101220120220100211022012012220010022112010012110122210011211011122202120022122222122102120122000121021011",3).toByteArray());
	private static final String SALT_KEY10 = new String(new BigInteger("1120111000222011222111002000110212222022110212112000120020200102010222222012112101120220120111221201211010120000120002121112011222210201112211210022021",3).toByteArray());
	private static final String VALUE_KEY11 = new String(new BigInteger("1121222101222012111020012102101012202110202212000100210020221210222021212202212111221011110200111110001102102121200102212110202002011110102010120110221",3).toByteArray());
	private static final String SALT_KEY11 = new String(new BigInteger("1121222101222012111020212220101101200002121110010110202121021101211002122002021120222221211201210101200201210222110222011022221102112121022221202112001",3).toByteArray());	
	
	/**
	 * Loads from the store only while the cache is empty, so after the first non-empty result
	 * later calls return the cached string without touching preferences; a null result leaves the
	 * cache empty and the next call tries again.
	 */
	public static String getValue1(Context context)
	{
		try
		{
			synchronized (PREFS_NAME)
			{
				// An empty cached string also counts as missing and triggers a reload.
				if (StringUtils.isEmpty(cachedValue1))
				{
					cachedValue1 = PrefsStore.load(context, PREFS_NAME, VALUE_KEY1, SALT_KEY1, null);
				}
			}
		}
		catch (Throwable th)
		{
			Logger.log(th);
		}
		// Returned outside the lock; after an exception it is whatever the cache held, possibly
		// null.
		return cachedValue1;
	}


	/**
	 * Stores the number as decimal text; since that text is never empty, PrefsStore accepts any
	 * value, including 0 and negatives. The commit result is dropped.
	 */
	public static void setTimestamp(Context context, long timestamp)
	{
		try
		{
			synchronized (PREFS_NAME)
			{
				PrefsStore.save(context, PREFS_NAME, TIMESTAMP_KEY, String.valueOf(timestamp), TIMESTAMP_SALT_KEY);
			}
		}
		catch (Throwable th)
		{
			Logger.log(th);
		}
	}

	/**
	 * Null or blank input is ignored rather than clearing the entry. Otherwise the trimmed text
	 * goes into the cache first and then to the store, so "  abc " is cached and saved as "abc";
	 * the cache keeps the new value even when the save returns false.
	 */
	public static void setValue1(Context context, String str)
	{
		try
		{
			synchronized (PREFS_NAME)
			{
				if (str != null)
				{
					String trimmed = str.trim();
					// Trimming comes before the length check, so whitespace-only input such as "
					// " is treated as blank.
					if (trimmed.length() > 0)
					{
						cachedValue1 = trimmed;
						PrefsStore.save(context, PREFS_NAME, VALUE_KEY1, trimmed, SALT_KEY1);
					}
				}
			}
		}
		catch (Throwable th)
		{
			Logger.log(th);
		}
	}

	/**
	 * Removes the listed keys in one commit and returns the commit result; a null context or any
	 * exception gives false. Removal needs no salt or cipher, so it edits SharedPreferences
	 * directly instead of going through PrefsStore.
	 */
	private static boolean removeKeys(Context context, String... keys)
	{
		boolean result = false;
		try
		{
			// Opens the same file and mode PrefsStore uses, so the removals reach the entries its
			// save wrote.
			SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
	        // With no keys given the loop does nothing and an empty commit is still made.
	        for (String keyToRemove : keys) {
	        	editor.remove(keyToRemove);
	        }
	        result = editor.commit();
		}
		catch (Throwable th)
		{
			Logger.log(th);
		}
		return result;
	}
	
	/**
	 * Same lazy caching as getValue1, backed by cachedValue2.
	 */
	public static String getValue2(Context context)
	{
		try
		{
			synchronized (PREFS_NAME)
			{
				if (StringUtils.isEmpty(cachedValue2))
				{
					cachedValue2 = PrefsStore.load(context, PREFS_NAME, VALUE_KEY2, SALT_KEY2, null);
				}
			}
		}
		catch (Throwable th)
		{
			Logger.log(th);
		}
		return cachedValue2;
	}

	/**
	 * Same rules as setValue1: blank input is ignored and the trimmed value updates cachedValue2
	 * before it is saved.
	 */
	public static void setValue2(Context context, String str)
	{
		try
		{
			synchronized (PREFS_NAME)
			{
				if (str != null)
				{
					String trimmed = str.trim();
					if (trimmed.length() > 0)
					{
						cachedValue2 = trimmed;
						PrefsStore.save(context, PREFS_NAME, VALUE_KEY2, trimmed, SALT_KEY2);
					}
				}
			}
		}
		catch (Throwable th)
		{
			Logger.log(th);
		}
	}

	/**
	 * Passing "0" as the default makes a missing, undecryptable or blank entry parse to 0; stored
	 * text that is not a valid long makes parseLong throw, which is logged and also yields 0.
	 */
	public static long getTimestamp(Context context)
	{
		long timestamp = 0;
		try
		{
			synchronized (PREFS_NAME)
			{
				timestamp = Long.parseLong(PrefsStore.load(context, PREFS_NAME, TIMESTAMP_KEY, TIMESTAMP_SALT_KEY, "0"));
			}
		}
		catch (Throwable th)
		{
			Logger.log(th);
		}
		return timestamp;
	}
	
	/**
	 * Saves the trimmed text, ignoring null or blank input, with no cache; the entry can be
	 * overwritten but not removed through this class.
	 */
	public static void setValue5(Context context, String str)
	{
		try
		{
			synchronized (PREFS_NAME)
			{
				if (str != null)
				{
					String trimmed = str.trim();
					if (trimmed.length() > 0)
					{
						PrefsStore.save(context, PREFS_NAME, VALUE_KEY5, trimmed, SALT_KEY5);
					}
				}
			}
		}
		catch (Throwable th)
		{
			Logger.log(th);
		}
	}

	/**
	 * Returns the stored value when it decrypts to non-blank text; returning from inside the block
	 * releases the lock.
	 */
	public static String getValue5(Context context)
	{
		String str = null;
		try
		{
			synchronized (PREFS_NAME)
			{
				str = PrefsStore.load(context, PREFS_NAME, VALUE_KEY5, SALT_KEY5, null);
				if (!StringUtils.isEmpty(str))
				{
					return str;
				}
			}
		}
		catch (Throwable th)
		{
			Logger.log(th);
		}
		// Reached when nothing usable is stored or the load threw; the fallback is rebuilt from a
		// base-3 BigInteger on every such call.
		return new String(new BigInteger("22221020101210221212120200110200112121210011111210210221120201201210122010102202",3).toByteArray());
	}
	
	/**
	 * Null or empty input removes both the value key and its salt key; anything else is saved
	 * exactly as given, without trimming. Returns whether the commit succeeded, and false on any
	 * exception.
	 */
	public static boolean setValue3(Context context, String str) {
		boolean result = false;
		try {
			synchronized (PREFS_NAME) {
				if (StringUtils.isEmpty(str)) {
					result = removeKeys(context, VALUE_KEY3, SALT_KEY3);
				} else {
					result = PrefsStore.save(context, PREFS_NAME, VALUE_KEY3, str, SALT_KEY3);
				}
			}
		} catch(Throwable th) {
			Logger.log(th);
		}
        return result;
    }

	/**
	 * Works like getValue5, with its own key pair and fallback constant.
	 */
	public static String getValue6(Context context)
	{
		String str = null;
		try
		{
			synchronized (PREFS_NAME)
			{
				str = PrefsStore.load(context, PREFS_NAME, VALUE_KEY6, SALT_KEY6, null);
				if (!StringUtils.isEmpty(str))
				{
					return str;
				}
			}
		}
		catch (Throwable th)
		{
			Logger.log(th);
		}
		return new String(new BigInteger("10211012201021120111011210120200212211101220222020211001210002101000110100221111002101010122120202112101022201011120",3).toByteArray());
	}
	
	/**
	 * Same remove-or-save rule as setValue3, for key pair 4.
	 */
	public static boolean setValue4(Context context, String str) {
		boolean result = false;
		try {
			synchronized (PREFS_NAME) {
				if (StringUtils.isEmpty(str)) {
					result = removeKeys(context, VALUE_KEY4, SALT_KEY4);
				} else {
					result = PrefsStore.save(context, PREFS_NAME, VALUE_KEY4, str, SALT_KEY4);
				}
			}
		} catch(Throwable th) {
			Logger.log(th);
		}
        return result;
    }
	
	/**
	 * Returns null when the entry is absent, cannot be decrypted or is blank; stored text comes
	 * back trimmed, so a value saved by setValue3 as " id " reads back as "id".
	 */
	public static String getValue3(Context context) {
		String str = null;
		try {
			synchronized (PREFS_NAME) {
				str = PrefsStore.load(context, PREFS_NAME, VALUE_KEY3, SALT_KEY3, null);
			}
		} catch (Throwable th) {
			Logger.log(th);
		}
		return str;
	}


	/**
	 * Setters 7 to 11 repeat the rule of setValue3 with their own key pairs: empty input clears
	 * both keys in one commit, and other input is saved untrimmed.
	 */
	public static boolean setValue7(Context context, String str)
	{
		boolean result = false;
		try
		{
			synchronized (PREFS_NAME)
			{
				if (StringUtils.isEmpty(str))
				{
					result = removeKeys(context, VALUE_KEY7, SALT_KEY7);
				}
				else
				{
					result = PrefsStore.save(context, PREFS_NAME, VALUE_KEY7, str, SALT_KEY7);
				}
			}
		}
		catch (Throwable th)
		{
			Logger.log(th);
		}
		return result;
	}

	/**
	 * Getters 4 and 7 to 11 behave as getValue3: no cache, a null default and a trimmed result.
	 */
	public static String getValue4(Context context)
	{
		String str = null;
		try
		{
			synchronized (PREFS_NAME)
			{
				str = PrefsStore.load(context, PREFS_NAME, VALUE_KEY4, SALT_KEY4, null);
			}
		}
		catch (Throwable th)
		{
			Logger.log(th);
		}
		return str;
	}

	public static boolean setValue8(Context context, String str)
	{
		boolean result = false;
		try
		{
			synchronized (PREFS_NAME)
			{
				if (StringUtils.isEmpty(str))
				{
					result = removeKeys(context, VALUE_KEY8, SALT_KEY8);
				}
				else
				{
					result = PrefsStore.save(context, PREFS_NAME, VALUE_KEY8, str, SALT_KEY8);
				}
			}
		}
		catch (Throwable th)
		{
			Logger.log(th);
		}
		return result;
	}

	public static String getValue7(Context context)
	{
		String str = null;
		try
		{
			synchronized (PREFS_NAME)
			{
				str = PrefsStore.load(context, PREFS_NAME, VALUE_KEY7, SALT_KEY7, null);
			}
		}
		catch (Throwable th)
		{
			Logger.log(th);
		}
		return str;
	}

	public static boolean setValue9(Context context, String str)
	{
		boolean result = false;
		try
		{
			synchronized (PREFS_NAME)
			{
				if (StringUtils.isEmpty(str))
				{
					result = removeKeys(context, VALUE_KEY9, SALT_KEY9);
				}
				else
				{
					result = PrefsStore.save(context, PREFS_NAME, VALUE_KEY9, str, SALT_KEY9);
				}
			}
		}
		catch (Throwable th)
		{
			Logger.log(th);
		}
		return result;
	}

	public static String getValue8(Context context)
	{
		String str = null;
		try
		{
			synchronized (PREFS_NAME)
			{
				str = PrefsStore.load(context, PREFS_NAME, VALUE_KEY8, SALT_KEY8, null);
			}
		}
		catch (Throwable th)
		{
			Logger.log(th);
		}
		return str;
	}

	public static boolean setValue10(Context context, String str)
	{
		boolean result = false;
		try
		{
			synchronized (PREFS_NAME)
			{
				if (StringUtils.isEmpty(str))
				{
					result = removeKeys(context, VALUE_KEY10, SALT_KEY10);
				}
				else
				{
					result = PrefsStore.save(context, PREFS_NAME, VALUE_KEY10, str, SALT_KEY10);
				}
			}
		}
		catch (Throwable th)
		{
			Logger.log(th);
		}
		return result;
	}

	public static String getValue9(Context context)
	{
		String str = null;
		try
		{
			synchronized (PREFS_NAME)
			{
				str = PrefsStore.load(context, PREFS_NAME, VALUE_KEY9, SALT_KEY9, null);
			}
		}
		catch (Throwable th)
		{
			Logger.log(th);
		}
		return str;
	}

	public static boolean setValue11(Context context, String str)
	{
		boolean result = false;
		try
		{
			synchronized (PREFS_NAME)
			{
				if (StringUtils.isEmpty(str))
				{
					result = removeKeys(context, VALUE_KEY11, SALT_KEY11);
				}
				else
				{
					result = PrefsStore.save(context, PREFS_NAME, VALUE_KEY11, str, SALT_KEY11);
				}
			}
		}
		catch (Throwable th)
		{
			Logger.log(th);
		}
		return result;
	}

	public static String getValue10(Context context)
	{
		String str = null;
		try
		{
			synchronized (PREFS_NAME)
			{
				str = PrefsStore.load(context, PREFS_NAME, VALUE_KEY10, SALT_KEY10, null);
			}
		}
		catch (Throwable th)
		{
			Logger.log(th);
		}
		return str;
	}

	public static String getValue11(Context context)
	{
		String str = null;
		try
		{
			synchronized (PREFS_NAME)
			{
				str = PrefsStore.load(context, PREFS_NAME, VALUE_KEY11, SALT_KEY11, null);
			}
		}
		catch (Throwable th)
		{
			Logger.log(th);
		}
		return str;
	}
}
