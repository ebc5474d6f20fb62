/*
 * Recovers strings either by XORing a short-array slice with a caller's key (decodeShorts) or by
 * reading hex pairs into bytes and XORing them with a digit key that Math.random regenerates on
 * each call (decodeString). keyValue is a constant XORed with AndroidReflect.hashOf. The three
 * methods are independent.
 */
package com.e4a.runtime.components.impl.android.n31;

import com.e4a.runtime.android.AndroidReflect;

import java.io.ByteArrayOutputStream;

import obfuse.NPStringFog;

public class RandomKeyDecoder {
	public static int seed = 31;

	/**
	 * A len of zero returns an empty string, and a negative len throws NegativeArraySizeException.
	 */
	public static String decodeShorts(short[] s, int offset, int len, int key) {
		char[] result = new char[len];
		for (int idx = 0; idx < len; idx++) {
			result[idx] = (char) (s[offset + idx] ^ key);
		}
		return new String(result);
	}

	public static int keyValue() {
		return 0xffe53a4d ^ AndroidReflect.hashOf(NPStringFog.decode(""));
	}

	public static String decodeString(String hexString) {
		String charset = NPStringFog.decode("");
		String keyChars = "";
		// The hex digits appended to charset run from 0 through e, and each keyChars entry is one
		// or two decimal digits.
		for (int i = 0; i < 15; i++) {
			charset += Integer.toHexString(i);
			int saltedKeyChar = (int) (Math.random() * 10) ^ i;
			keyChars += saltedKeyChar;
		}
		ByteArrayOutputStream bos = new ByteArrayOutputStream(hexString.length() / 2);
		// Requires an even-length, non-null hexString; for example the positions 3 and 12 form (3
		// << 4) | 12 = 60.
		for (int i = 0; i < hexString.length(); i += 2) {
			int high = charset.indexOf(hexString.charAt(i));
			int low = charset.indexOf(hexString.charAt(i + 1));
			bos.write((high << 4) | low);
		}
		byte[] result = bos.toByteArray();
		int len = result.length;
		int idx = 0;
		int keyLength = keyChars.length();
		// Cycles the key over the bytes in place, so byte 20 of a 15-character key uses key
		// character 5.
		for (; idx < len; idx++) {
			result[idx] ^= keyChars.charAt(idx % keyLength);
		}
		return new String(result);
	}


}
