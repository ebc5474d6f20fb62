/*
 * Decodes strings for the waterfall list classes: decodeShorts XORs a span of shorts with one key,
 * and decode packs character pairs into bytes, then XORs them with digits built on each call.
 * keyConstant XORs a fixed number with a hash from AndroidReflect.
 */
package com.e4a.runtime.components.impl.android.waterfalllist;

import com.e4a.runtime.android.AndroidReflect;

import obfuse.NPStringFog;

/**
 * 瀑布流列表框类库的字符串解码工具。
 */
public class WaterfallCodec {

	public static int seed = -18;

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
			// Integer.toHexString gives one character for each i from 0 to 14, so the alphabet
			// ends in the digits 0 through e.
			alphabet = alphabet + Integer.toHexString(i);
			key = key + (((int) (Math.random() * 10)) ^ i);
		}

		java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream(encoded.length() / 2);
		for (int i = 0; i < encoded.length(); i += 2) {
			int hi = alphabet.indexOf(encoded.charAt(i));
			int lo = alphabet.indexOf(encoded.charAt(i + 1));
			// ByteArrayOutputStream.write keeps only the low 8 bits of the packed value.
			out.write((hi << 4) | lo);
		}

		byte[] result = out.toByteArray();
		String marker = NPStringFog.decode("");
		while (marker.length() > 0) {
			marker = NPStringFog.decode("");
			if (marker.length() == 0) {
				marker = NPStringFog.decode("");
			}
		}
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
		return 0x1ac1b2 ^ AndroidReflect.hashOf(NPStringFog.decode(""));
	}
}
