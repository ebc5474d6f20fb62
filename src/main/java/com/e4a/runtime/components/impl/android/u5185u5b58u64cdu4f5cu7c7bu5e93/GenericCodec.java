/*
 * Converts encoded input back to text. xorChars XORs consecutive shorts with one key. decodeString
 * reads hex pairs into a byte buffer, XORs the bytes in place against a seed string generated at
 * the start of the call, and returns them as a String. computeKey combines AndroidReflect.hashOf
 * with a fixed constant.
 */
package com.e4a.runtime.components.impl.android.u5185u5b58u64cdu4f5cu7c7bu5e93;

import com.e4a.runtime.android.AndroidReflect;

import java.io.ByteArrayOutputStream;

import obfuse.NPStringFog;

public class GenericCodec {

    public static int size = 24;

    /**
     * xor解密函数
     */
    public static String xorChars(short[] src, int start, int len, int key) {
        char[] out = new char[len];
        for (int i = 0; i < len; i++) {
            int v = src[start + i] ^ key;
            out[i] = (char) v;
        }
        return new String(out);
    }

    /**
     * 字符串解密逻辑
     */
    public static String decodeString(String args) {
        String lib32 = NPStringFog.decode("");
        int i = 0;
        String seed = "";
        while (i < 15) {
            lib32 = new StringBuffer().append(lib32).append(Integer.toHexString(i)).toString();
            // Every appended value lies between 0 and 15, so the seed consists only of decimal
            // digits, and key later ends up between 15 and 28.
            seed = new StringBuffer().append(seed).append((int)(0xa * Math.random()) ^ i).toString();
            i = i + 1;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream(args.length() / 2);
        i = 0;
        while (i < args.length()) {
            int high = lib32.indexOf(args.charAt(i)) << 4;
            int low = lib32.indexOf(args.charAt(i + 1));
            baos.write(high | low);
            i = i + 2;
        }
        byte[] value = baos.toByteArray();
        int y = 0;
        int length = value.length;
        int key = seed.length();
        while (y < length) {
            // The XOR rewrites the array from toByteArray in place, and y % key cycles through the
            // seed when there are more bytes than seed characters.
            value[y] = (byte) (value[y] ^ seed.charAt(y % key));
            y = y + 1;
        }
        String result = new String(value);
        return result;
    }

    /**
     * 计算密钥
     */
    public static int computeKey() {
        String seed = NPStringFog.decode("");
        return AndroidReflect.hashOf(seed) ^ 0xffe54249;
    }
}
