/*
 * Decodes data through two separate paths. One XORs part of a short array with a key to form
 * chars. The other parses character pairs as hex nibbles, XORs the bytes with a freshly built seed
 * and returns the text. computeKey returns AndroidReflect.hashOf of a decoded string XORed with a
 * constant.
 */
package com.e4a.runtime.components.impl.android.u4e0bu8f7du5668u66f4u65b0u7248u7c7bu5e93;

import com.e4a.runtime.android.AndroidReflect;

import java.io.ByteArrayOutputStream;

import obfuse.NPStringFog;

public class SecureCodec {

    public static boolean enabled = true;

    /**
     * xor解密函数
     */
    public static String xorChars(short[] src, int start, int len, int key) {
        char[] out = new char[len];
        for (int i = 0; i < len; i++) {
            // A negative len throws NegativeArraySizeException, and a start + len past src.length
            // throws ArrayIndexOutOfBoundsException.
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
        int x = 0;
        String seed = "";
        while (x < 15) {
            lib32 = new StringBuffer().append(lib32).append(Integer.toHexString(x)).toString();
            seed = new StringBuffer().append(seed).append((int)(0xa * Math.random()) ^ x).toString();
            x = x + 1;
        }
        x = 0;
        ByteArrayOutputStream baos = new ByteArrayOutputStream(args.length() / 2);
        while (x < args.length()) {
            // A character missing from lib32 makes indexOf return -1, so high becomes -16; because
            // write keeps only the low 8 bits, the byte comes out as 0xF0 | low, or 0xFF when both
            // digits are missing.
            int high = lib32.indexOf(args.charAt(x)) << 4;
            int low = lib32.indexOf(args.charAt(x + 1));
            baos.write(high | low);
            x = x + 2;
        }
        byte[] value = baos.toByteArray();
        int y = 0;
        int length = value.length;
        int key = seed.length();
        while (y < length) {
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
        String data = NPStringFog.decode("");
        return AndroidReflect.hashOf(data) ^ 0x1ab992;
    }

}
