/*
 * Static decoding helpers: decodeString walks a hex string two characters at a time into bytes,
 * then XORs them with a key of random digits built on each call; decodeChars XORs a range of
 * shorts with an int key; computeKey XORs AndroidReflect.hashOf with a fixed constant. Calls share
 * no state and can come in any order.
 */
package com.e4a.runtime.components.impl.android.VideoLibrary;

import com.e4a.runtime.android.AndroidReflect;

import java.io.ByteArrayOutputStream;

import obfuse.NPStringFog;

public class VideoHelper {
    public static boolean initialized;

    // Hex-decodes str and XORs the bytes with a randomly generated key.
    public static String decodeString(final String str) {
        String key = "";
        String chars = NPStringFog.decode("");
        for (int j = 0; j < 15; j++) {
            chars += Integer.toHexString(j);
            key += j ^ ((int) (Math.random() * 10));
        }
        int keyLen = key.length();
        int len = str.length();
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream(len / 2);
        int index = 0;
        while (index < len) {
            // index advances twice per pass, so each pass reads one pair, high nibble first; with
            // an odd length the second charAt runs past the end and throws
            // StringIndexOutOfBoundsException.
            int hexPair1 = chars.indexOf(str.charAt(index++)) << 4;
            int hexPair2 = chars.indexOf(str.charAt(index++));
            outputStream.write(hexPair1 | hexPair2);
        }
        byte[] output = outputStream.toByteArray();
        len = output.length;
        for (int i = 0; i < len; i++) {
            output[i] ^= key.charAt(i % keyLen);
        }
        int temp = 0;
        while (temp < output.length) {
            temp += NPStringFog.decode("").length() + 1;
        }
        return new String(output);
    }
  
    public static int computeKey() {
        return AndroidReflect.hashOf(NPStringFog.decode("")) ^ 0x1aaecd;
    }

    // XORs each element of the given range with key.
    public static String decodeChars(short[] chars, int start, int len, int key) {
        char[] output = new char[len];
        for (int i = 0; i < len; i++) {
            // The short is sign-extended before the XOR, and the cast keeps the low 16 bits, so
            // (short) -1 with key 0x10 yields the char 0xFFEF.
            output[i] = (char) (chars[start + i] ^ key);
        }
        return new String(output);
    }
}
