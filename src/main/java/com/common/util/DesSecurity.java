/*
 * Builds one DES key and IV from the given strings and keeps a ready encrypt cipher and a ready
 * decrypt cipher for reuse. encrypt64 encrypts bytes and returns unwrapped Base64 text, and
 * decrypt64 reverses that.
 */
package com.common.util;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * DES/CBC/PKCS5Padding加解密，密文为Base64文本
 */
public class DesSecurity {

	private final Cipher mEncryptCipher;
	private final Cipher mDecryptCipher;

	/**
	 * DESKeySpec takes the first 8 bytes of the UTF-8 key and throws if there are fewer. CBC mode
	 * needs an 8-byte IV, so iv must encode to exactly 8 UTF-8 bytes or init throws.
	 */
	public DesSecurity(String key, String iv) throws Exception {
		SecretKey secretKey = SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key.getBytes("UTF-8")));
		IvParameterSpec ivSpec = new IvParameterSpec(iv.getBytes("UTF-8"));
		mEncryptCipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
		mEncryptCipher.init(Cipher.ENCRYPT_MODE, secretKey, ivSpec);
		mDecryptCipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
		mDecryptCipher.init(Cipher.DECRYPT_MODE, secretKey, ivSpec);
	}

	public String encrypt64(byte[] data) throws Exception {
		return Base64.encodeToString(mEncryptCipher.doFinal(data), Base64.NO_WRAP);
	}

	public byte[] decrypt64(String data) throws Exception {
		// Base64.DEFAULT decoding accepts both the NO_WRAP text from encrypt64 and line-wrapped
		// text.
		return mDecryptCipher.doFinal(Base64.decode(data, Base64.DEFAULT));
	}
}
