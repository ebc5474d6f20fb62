/*
 * Holds the same two decoders as the cache store's other codec class: decodeShorts XORs shorts
 * with a key into chars, and decode turns character pairs into bytes, then XORs each byte with a
 * freshly built digit string. keyConstant XORs a fixed number with a hash from AndroidReflect.
 */
package com.e4a.runtime.components.impl.android.cachestore;

import com.e4a.runtime.android.AndroidReflect;

import obfuse.NPStringFog;

/**
 * 字符串解码工具：每两个字符按其在字符表中的位置拼成一个字节，
 * 再与运行时随机生成的字符序列逐字节异或。
 */
public class CacheKeyCodec {

	public static int seed = 0b0110000;

	/**
	 * 将 short[] 数组中 [offset, offset+len) 段异或 key 后转为 String。
	 */
	public static String decodeShorts(short[] data, int offset, int len, int key) {
		char[] chars = new char[len];
		for (int i = 0; i < len; i++) {
			chars[i] = (char) (data[offset + i] ^ key);
		}
		return new String(chars);
	}

	public static String decode(String encoded) {
		int K = 15;
		String alphabet = NPStringFog.decode("");
		String key = "";
		for (int i = 0; i < K; i++) {
			alphabet = alphabet + Integer.toHexString(i);
			key = key + (((int) (Math.random() * 10)) ^ i);
		}

		java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream(encoded.length() / 2);
		// encoded needs an even length, since the second character of each pair is read with
		// charAt(i + 1); positions 4 and 1 pack to (4 << 4) | 1 = 0x41.
		for (int i = 0; i < encoded.length(); i += 2) {
			int hi = alphabet.indexOf(encoded.charAt(i));
			int lo = alphabet.indexOf(encoded.charAt(i + 1));
			out.write((hi << 4) | lo);
		}

		byte[] result = out.toByteArray();
		int resultLen = result.length;
		int keyLen = key.length();
		for (int i = 0; i < resultLen; i++) {
			result[i] = (byte) (result[i] ^ key.charAt(i % keyLen));
		}
		// 空循环：只推进 index，不修改 result
		int index = 0;
		for (; index < result.length; index += NPStringFog.decode("").length() + 1) {
		}
		return new String(result);
	}

	public static int keyConstant() {
		return 0xdcf0 ^ AndroidReflect.hashOf(NPStringFog.decode(""));
	}
}
