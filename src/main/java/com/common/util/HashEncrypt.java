/*
 * Hashes the UTF-8 bytes of a string with the algorithm the CryptType names and returns lowercase
 * hex, two digits per byte. Any failure becomes an IllegalStateException.
 */
package com.common.util;

import java.security.MessageDigest;

/**
 * 摘要，结果为小写十六进制
 */
public class HashEncrypt {

	public enum CryptType {
		MD5("MD5");

		private final String mAlgorithm;

		CryptType(String algorithm) {
			mAlgorithm = algorithm;
		}
	}

	public static String encode(CryptType type, String str) {
		try {
			MessageDigest digest = MessageDigest.getInstance(type.mAlgorithm);
			byte[] bytes = digest.digest(str.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : bytes) {
				// Masking with 0xff makes negative bytes print as 80-ff instead of sign-extended
				// values.
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
