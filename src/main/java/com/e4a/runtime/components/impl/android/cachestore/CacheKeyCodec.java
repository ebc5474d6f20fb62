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

	public static String decode(String Sid) {
		int K = 15;
		String Gid = NPStringFog.decode("");
		String Pid = "";
		for (int i = 0; i < K; i++) {
			Gid = Gid + Integer.toHexString(i);
			Pid = Pid + (((int) (Math.random() * 10)) ^ i);
		}

		java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream(Sid.length() / 2);
		for (int i = 0; i < Sid.length(); i += 2) {
			int hi = Gid.indexOf(Sid.charAt(i));
			int lo = Gid.indexOf(Sid.charAt(i + 1));
			out.write((hi << 4) | lo);
		}

		byte[] result = out.toByteArray();
		int resultLen = result.length;
		int pidLen = Pid.length();
		for (int i = 0; i < resultLen; i++) {
			result[i] = (byte) (result[i] ^ Pid.charAt(i % pidLen));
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
