/*
 * Wraps a private SharedPreferences file so that each string is AES-CBC encrypted, under a key
 * hashed from the given secret. putString stores a fresh random 16-byte IV followed by the
 * ciphertext, all in Base64, and getString splits that layout apart again. Both map the name
 * through storedKey first, so with encryptKeys set a name always maps to the same stored key. All
 * cipher work goes through crypt, which turns any security failure into an IllegalStateException.
 */
package midetix.com.filemanager;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

// A SharedPreferences file whose values, and keys when asked, are stored AES-encrypted in Base64
public class EncryptedPreferences
{
	private static final Charset UTF8 = Charset.forName("UTF-8");
	private final SharedPreferences preferences;
	/**
	 * Derived once in the constructor and shared by every encrypt and decrypt call on this
	 * instance.
	 */
	private final SecretKeySpec key;
	private final boolean encryptKeys;

	public EncryptedPreferences(Context context, String name, String secretKey, boolean encryptKeys)
	{
		preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
		this.encryptKeys = encryptKeys;
		try
		{
			// SHA-256 always yields 32 bytes, so AES runs with a 256-bit key whatever the length
			// of the secret.
			key = new SecretKeySpec(MessageDigest.getInstance("SHA-256").digest(secretKey.getBytes(UTF8)), "AES");
		}
		catch (GeneralSecurityException exception)
		{
			throw new IllegalStateException(exception);
		}
	}

	public String getString(String name)
	{
		String value = preferences.getString(storedKey(name), null);
		// An absent name gives null before any decoding is tried.
		if (value == null)
			return null;
		// The decoded bytes are 16 IV bytes, then ciphertext; a 6-character value such as 661199
		// pads to one 16-byte block, so 32 bytes arrive here.
		byte[] data = Base64.decode(value, Base64.NO_WRAP);
		return new String(crypt(Cipher.DECRYPT_MODE, Arrays.copyOfRange(data, 16, data.length),
				Arrays.copyOf(data, 16)), UTF8);
	}

	public void putString(String name, String value)
	{
		// a new random IV for each value, stored before it
		byte[] iv = new byte[16];
		new SecureRandom().nextBytes(iv);
		byte[] encrypted = crypt(Cipher.ENCRYPT_MODE, value.getBytes(UTF8), iv);
		byte[] data = Arrays.copyOf(iv, 16 + encrypted.length);
		System.arraycopy(encrypted, 0, data, 16, encrypted.length);
		// commit writes before returning, so a new instance created right after reads the value
		// back.
		preferences.edit().putString(storedKey(name), Base64.encodeToString(data, Base64.NO_WRAP)).commit();
	}

	/**
	 * With encryptKeys off, the plain name is the stored key.
	 */
	private String storedKey(String name)
	{
		// keys take a fixed IV, so that the same key is always stored the same way
		return encryptKeys ? Base64.encodeToString(crypt(Cipher.ENCRYPT_MODE, name.getBytes(UTF8), new byte[16]),
				Base64.NO_WRAP) : name;
	}

	private byte[] crypt(int mode, byte[] data, byte[] iv)
	{
		try
		{
			// A new Cipher is made on each call, because a Cipher keeps state between init and
			// doFinal.
			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			cipher.init(mode, key, new IvParameterSpec(iv));
			return cipher.doFinal(data);
		}
		catch (GeneralSecurityException exception)
		{
			throw new IllegalStateException(exception);
		}
	}
}
