/*
 * Holds the same trio of independent static helpers: a single-key XOR of shorts into chars, a
 * hex-to-bytes decode XORed with a freshly built digit key, and a constant XORed with
 * AndroidReflect.hashOf.
 */
package com.e4a.runtime.components.impl.android.decode;

import com.e4a.runtime.android.AndroidReflect;

import java.io.ByteArrayOutputStream;

import obfuse.NPStringFog;

public class DecodeKeyCodec {
    public static boolean ready = false;

    public static String toChars(short[] codes, int start, int length, int key) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (codes[start + i] ^ key);
        }
        return new String(chars);
    }

    public static int computeCode() {
        String q = NPStringFog.decode("");
        return 0x1ab696 ^ AndroidReflect.hashOf(q);
    }

    public static String decodeString(String hex) {
        String alphabet = NPStringFog.decode("");
        String noise = "";
        for (int i = 0; i < 15; i++) {
            alphabet += Integer.toHexString(i);
            noise += (i ^ (int) (Math.random() * 10));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream(hex.length() / 2);
        for (int i = 0; i < hex.length(); i += 2) {
            // If the second character of a pair is missing from the alphabet, indexOf returns -1
            // and the OR gives -1, which write cuts to its low 8 bits, 0xFF.
            out.write((alphabet.indexOf(hex.charAt(i)) << 4) | alphabet.indexOf(hex.charAt(i + 1)));
        }
        byte[] data = out.toByteArray();
        int keyLen = noise.length();
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) (data[i] ^ noise.charAt(i % keyLen));
        }
        return new String(data);
    }
}
