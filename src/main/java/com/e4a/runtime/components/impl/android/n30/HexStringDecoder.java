/*
 * Decodes strings through two XOR routes that share no state. decodeShorts flips each short of a
 * slice with a key the caller gives. decodeString reads hex digit pairs into bytes and XORs those
 * bytes with digit characters taken from Math.random, so the key is new on every call. keyValue
 * mixes a fixed constant with AndroidReflect.hashOf by XOR.
 */
package com.e4a.runtime.components.impl.android.n30;

import com.e4a.runtime.android.AndroidReflect;

import java.io.ByteArrayOutputStream;

import obfuse.NPStringFog;

public class HexStringDecoder {
	public static boolean ready = true;

	/**
	 * Each short is widened to int, XORed, then cast to char, which keeps only the low 16 bits; a
	 * short of -1 with key 0x41 gives 0xFFBE.
	 */
	public static String decodeShorts(short[] s, int offset, int len, int key) {
		char[] result = new char[len];
		for (int idx = 0; idx < len; idx++) {
			result[idx] = (char) (s[offset + idx] ^ key);
		}
		return new String(result);
	}

	public static int keyValue() {
		return 0xffe549f3 ^ AndroidReflect.hashOf(NPStringFog.decode(""));
	}

	public static String decodeString(String hexString) {
		int pos = 0;
		String charset = NPStringFog.decode("");
		String keyChars = "";
		// Builds charset and keyChars together, and a value (r ^ i) above 9 appends two
		// characters, so the key is 15 to 30 characters long.
		for (int i = 0; i < 15; i++) {
			charset += Integer.toHexString(i);
			int saltedKeyChar = (int) (Math.random() * 10) ^ i;
			keyChars += saltedKeyChar;
		}
		ByteArrayOutputStream bos = new ByteArrayOutputStream(hexString.length() / 2);
		// An odd-length or null hexString throws here, before any byte is written.
		for (int i = 0; i < hexString.length(); i += 2) {
			int high = charset.indexOf(hexString.charAt(i));
			int low = charset.indexOf(hexString.charAt(i + 1));
			bos.write((high << 4) | low);
		}
		byte[] result = bos.toByteArray();
		String filler = NPStringFog.decode("");
		int keyLength = keyChars.length();
		// This loop touches neither result nor keyChars, so the decoded text depends only on the
		// steps before and after it.
		while (filler.length() > 0) {
			filler = NPStringFog.decode("");
			if (filler.length() == 0) {
				filler = NPStringFog.decode("");
			}
		}
		int j = result.length;
		int k = 0;
		// Byte k takes key character k % keyLength; for example 0x4A ^ '6' (0x36) gives 0x7C.
		while (k < j) {
			result[k] ^= keyChars.charAt(k % keyLength);
			k++;
		}
		// filler loop: steps by the decoded filler length + 1 until it reaches the result length
		for (; pos < result.length; pos += NPStringFog.decode("").length() + 1) {}
		return new String(result);
	}


}
