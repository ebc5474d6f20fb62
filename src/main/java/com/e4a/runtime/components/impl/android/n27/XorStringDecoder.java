/*
 * Turns encoded input back into strings in two ways. decodeShorts XORs a slice of a short array
 * with a key the caller passes in. decodeString reads hex digit pairs into bytes and XORs them
 * with a key string that Math.random rebuilds on each call. keyValue XORs a fixed constant with
 * AndroidReflect.hashOf. The methods share no state and may be called in any order.
 */
package com.e4a.runtime.components.impl.android.n27;

import com.e4a.runtime.android.AndroidReflect;

import java.io.ByteArrayOutputStream;

import obfuse.NPStringFog;

public class XorStringDecoder {
	public static boolean ready = false;

	/**
	 * Reads s[offset] through s[offset + len - 1], so a negative len or a slice past the array end
	 * throws; for example 0x48 ^ 1 gives 0x49, which is 'I'.
	 */
	public static String decodeShorts(short[] s, int offset, int len, int key) {
		char[] result = new char[len];
		for (int idx = 0; idx < len; idx++) {
			result[idx] = (char) (s[offset + idx] ^ key);
		}
		return new String(result);
	}

	public static String decodeString(String hexString) {
		int pos = 0;
		String charset = NPStringFog.decode("");
		String keyChars = "";
		// Each of the 15 passes appends one hex digit from 0 through e to charset, and appends the
		// decimal text of a random digit XOR i to keyChars; for example, random 9 at i 6 adds
		// "15".
		for (int i = 0; i < 15; i++) {
			charset += Integer.toHexString(i);
			int saltedKeyChar = (int) (Math.random() * 10) ^ i;
			keyChars += saltedKeyChar;
		}
		ByteArrayOutputStream bos = new ByteArrayOutputStream(hexString.length() / 2);
		// hexString must have an even length, or charAt(i + 1) throws; positions 4 and 10 pack to
		// (4 << 4) | 10 = 74.
		for (int i = 0; i < hexString.length(); i += 2) {
			int high = charset.indexOf(hexString.charAt(i));
			int low = charset.indexOf(hexString.charAt(i + 1));
			bos.write((high << 4) | low);
		}
		byte[] result = bos.toByteArray();
		int len = result.length;
		int keyLength = keyChars.length();
		int j = 0;
		while (j < len) {
			// The key repeats through modulo over its own length.
			result[j] ^= keyChars.charAt(j % keyLength);
			j++;
		}
		// filler loop: steps by the decoded filler length + 1 until it reaches the result length
		for (; pos < result.length; pos += NPStringFog.decode("").length() + 1) {}
		return new String(result);
	}

	public static int keyValue() {
		return 0xffe541e1 ^ AndroidReflect.hashOf(NPStringFog.decode(""));
	}


}
