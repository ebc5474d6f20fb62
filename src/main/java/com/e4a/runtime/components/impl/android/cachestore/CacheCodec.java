/*
 * Turns encoded data back into strings: decodeShorts XORs a span of shorts with one key, while
 * decode packs character pairs into bytes and XORs them with a digit sequence rebuilt on every
 * call. keyConstant XORs a fixed number with a hash from AndroidReflect.
 */
package com.e4a.runtime.components.impl.android.cachestore;

import com.e4a.runtime.android.AndroidReflect;

import java.io.ByteArrayOutputStream;

import obfuse.NPStringFog;

/**
 * 字符串解码工具：每两个字符按其在字符表中的位置拼成一个字节，
 * 再与运行时随机生成的字符序列逐字节异或。
 */
public class CacheCodec {

	public static boolean initialized;

	/**
	 * 将 short[] 数组中 [offset, offset+len) 段异或 key 后转为 String。
	 */
	public static String decodeShorts(short[] data, int offset, int len, int key) {
		// The cast to char keeps the low 16 bits, so data 0x44 with key 0x05 gives 0x41.
		char[] chars = new char[len];
		for (int i = 0; i < len; i++) {
			chars[i] = (char) (data[offset + i] ^ key);
		}
		return new String(chars);
	}

	public static int keyConstant() {
		return 0x1ac561 ^ AndroidReflect.hashOf(NPStringFog.decode(""));
	}

	public static String decode(String encoded) {
		int K = 15;
		String baseOrig = NPStringFog.decode("");
		String k = "";
		for (int i = 0; i < K; i++) {
			baseOrig = baseOrig + Integer.toHexString(i);
			// Each random digit 0 to 9 is XORed with i and appended in decimal, so 7 ^ 12 = 11
			// adds two characters and k can run past 15 characters.
			k = k + (((int) (Math.random() * 10)) ^ i);
		}

		ByteArrayOutputStream out = new ByteArrayOutputStream(encoded.length() / 2);
		for (int i = 0; i < encoded.length(); i += 2) {
			int hi = baseOrig.indexOf(encoded.charAt(i));
			int lo = baseOrig.indexOf(encoded.charAt(i + 1));
			out.write((hi << 4) | lo);
		}

		byte[] result = out.toByteArray();
		int resultLen = result.length;
		int kLen = k.length();
		for (int i = 0; i < resultLen; i++) {
			result[i] = (byte) (result[i] ^ k.charAt(i % kLen));
		}
		return new String(result);
	}
}
