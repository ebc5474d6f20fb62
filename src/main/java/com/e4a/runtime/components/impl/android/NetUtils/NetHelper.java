/*
 * Static methods that produce strings from encoded data: decodeString parses hex pairs and XORs
 * each byte with a per-call key of digits, decodeChars XORs a range of shorts with an int key, and
 * computeKey combines a constant with AndroidReflect.hashOf. Each call stands alone, with no
 * ordering between methods.
 */
package com.e4a.runtime.components.impl.android.NetUtils;

import com.e4a.runtime.android.AndroidReflect;

import java.io.ByteArrayOutputStream;

import obfuse.NPStringFog;

public class NetHelper {

    public static int offset = -26;

    public static String decodeString(String str) {
        int spin = 0;
        String chars = NPStringFog.decode("");
        String key = "";
        for (int j = 0; j < 15; j++) {
            chars += Integer.toHexString(j);
            key += ((int) (Math.random() * 10)) ^ j;
        }
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream(str.length() / 2);
        for (int j = 0; j < str.length(); j += 2) {
            outputStream.write(chars.indexOf(str.charAt(j)) << 4 | chars.indexOf(str.charAt(j + 1)));
        }
        byte[] output = outputStream.toByteArray();
        int len = output.length;
        int keyLen = key.length();
        for (int j = 0; j < len; j++) {
            // Key characters are the digits '0' to '9', so each byte is XORed with a value from
            // 0x30 to 0x39, with the key repeating via j % keyLen.
            output[j] ^= key.charAt(j % keyLen);
        }
        // The loop body is empty, and each step adds at least 1 because a length is never
        // negative, so the loop stops once spin reaches output.length.
        for (; spin < output.length; spin += NPStringFog.decode("").length() + 1) {
        }
        return new String(output);
    }

    public static int computeKey() {
        return 0xffe554f7 ^ AndroidReflect.hashOf(NPStringFog.decode(""));
    }

    // XORs each element of the given range with key.
    public static String decodeChars(short[] chars, int offset, int length, int key) {
        char[] result = new char[length];
        for (int i = 0; i < length; i++) {
            result[i] = (char) (chars[offset + i] ^ key);
        }
        return new String(result);
    }
}
