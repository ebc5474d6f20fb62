/*
 * Offers three independent static helpers. The first XORs a range of shorts into chars with one
 * key. The second decodes a hex-pair string into bytes, XORs them with a per-call digit seed and
 * returns a String. The third derives an int from AndroidReflect.hashOf and a constant. Nothing is
 * shared between them.
 */
package com.e4a.runtime.components.impl.android.oku786eu8ba4u9009u62e9u6846u7c7bu5e93;

import com.e4a.runtime.android.AndroidReflect;

import java.io.ByteArrayOutputStream;

import obfuse.NPStringFog;

/**
 * 编解码工具类
 */
public class MirrorCodec {

    public static int salt = 0xffffffb0;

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
     * 计算密钥
     */
    public static int computeKey() {
        String seed = NPStringFog.decode("");
        return AndroidReflect.hashOf(seed) ^ 0xdc93;
    }

    /**
     * 字符串解密函数
     */
    public static String decodeString(String args) {
        String lib32 = NPStringFog.decode("");
        int x = 0;
        String seed = "";
        while (x < 15) {
            lib32 = new StringBuffer().append(lib32).append(Integer.toHexString(x)).toString();
            // Each of the 15 steps appends the decimal form of a random 0–9 digit XORed with the
            // step number, so 5 ^ 3 appends "6" and 0 ^ 10 appends "10"; the seed therefore holds
            // 15 to 28 digits that can differ from call to call.
            seed = new StringBuffer().append(seed).append((int)(0xa * Math.random()) ^ x).toString();
            x = x + 1;
        }
        x = 0;
        ByteArrayOutputStream baos = new ByteArrayOutputStream(args.length() / 2);
        while (x < args.length()) {
            int high = lib32.indexOf(args.charAt(x)) << 4;
            int low = lib32.indexOf(args.charAt(x + 1));
            baos.write(high | low);
            x = x + 2;
        }
        byte[] value = baos.toByteArray();
        int length = value.length;
        int key = seed.length();
        x = 0;
        while (x < length) {
            byte[] tempByteArray = value;
            int index = x;
            // The x % key term repeats the seed for longer inputs, so byte 20 with a 16-character
            // seed uses seed character 4.
            tempByteArray[index] = (byte) (tempByteArray[index] ^ seed.charAt(x % key));
            x = x + 1;
        }
        x = 0;
        while (x < value.length) {
            x += NPStringFog.decode("").length() + 1;
        }
        String result = new String(value);
        return result;
    }

}
