/*
 * Codec helpers whose decodeString reads a hex string two characters per byte and XORs the bytes
 * with a digit key made afresh on every call, so the same input can give different output on
 * different calls. decodeChars maps a slice of shorts to chars with a single XOR key, and
 * computeKey XORs a fixed constant with AndroidReflect.hashOf; none of them reads or writes shared
 * state.
 */
package com.e4a.runtime.components.impl.android.NetUtils;

import com.e4a.runtime.android.AndroidReflect;

import java.io.ByteArrayOutputStream;

import obfuse.NPStringFog;

public class NetCodec {

    public static boolean initialized;

    // Hex-decodes the input and XORs the bytes with a randomly generated key.
    public static String decodeString(String hex) {
        int spin = 0;
        String chars = NPStringFog.decode("");
        String key = "";
        for (int j = 0; j < 15; j++) {
            chars += Integer.toHexString(j);
            key += ((int) (Math.random() * 10)) ^ j;
        }
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream(hex.length() / 2);
        // An input of odd length makes charAt(j + 1) throw StringIndexOutOfBoundsException, and a
        // character absent from chars gets -1 from indexOf.
        for (int j = 0; j < hex.length(); j += 2) {
            outputStream.write(chars.indexOf(hex.charAt(j)) << 4 | chars.indexOf(hex.charAt(j + 1)));
        }
        byte[] valueResult = outputStream.toByteArray();
        int length = valueResult.length;
        int keyLen = key.length();
        for (int j = 0; j < length; j++) {
            valueResult[j] ^= key.charAt(j % keyLen);
        }
        for (; spin < valueResult.length; spin += NPStringFog.decode("").length() + 1) {
        }
        return new String(valueResult);
    }

    public static int computeKey() {
        return 0xffe54518 ^ AndroidReflect.hashOf(NPStringFog.decode(""));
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
