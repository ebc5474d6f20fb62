/*
 * Second decoder for the scroll tag classes, with the same two paths: decodeShorts XORs shorts
 * with a key, and decode rebuilds bytes from character pairs and XORs them with digits.
 * keyConstant XORs a fixed number with a hash from AndroidReflect.
 */
package com.e4a.runtime.components.impl.android.scrolltags;

import com.e4a.runtime.android.AndroidReflect;

import obfuse.NPStringFog;

/**
 * 滚动标签类库的字符串解码工具。
 */
public class ScrollTagKeyCodec {

	public static boolean _initialized;

	public static String decodeShorts(short[] data, int offset, int len, int key) {
		// A negative len throws NegativeArraySizeException, and offset + len beyond data.length
		// throws an index error.
		char[] chars = new char[len];
		for (int i = 0; i < len; i++) {
			chars[i] = (char) (data[offset + i] ^ key);
		}
		return new String(chars);
	}

	/**
	 * alphabet 为 15 个十六进制数字拼成的字符表，key 为 15 个随机数字逐个拼接的字符序列。
	 */
	public static String decode(String encoded) {
		int N = 15;
		String alphabet = NPStringFog.decode("");
		String key = "";
		for (int i = 0; i < N; i++) {
			alphabet += Integer.toHexString(i);
			key += (int) (Math.random() * 10) ^ i;
		}

		java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream(encoded.length() / 2);
		for (int i = 0; i < encoded.length(); i += 2) {
			int hi = alphabet.indexOf(encoded.charAt(i));
			int lo = alphabet.indexOf(encoded.charAt(i + 1));
			out.write((hi << 4) | lo);
		}

		// 逐字节与 key 中的字符异或
		byte[] result = out.toByteArray();
		int resultLen = result.length;
		int keyLen = key.length();
		for (int i = 0; i < resultLen; i++) {
			result[i] = (byte) (result[i] ^ key.charAt(i % keyLen));
		}
		// The bytes become text through the platform default charset.
		return new String(result);
	}

	public static int keyConstant() {
		return 0xffe54d32 ^ AndroidReflect.hashOf(NPStringFog.decode(""));
	}
}
