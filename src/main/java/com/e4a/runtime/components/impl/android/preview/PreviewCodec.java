/*
 * Recovers text from coded input: toChars XORs shorts with a single key, decodeString reads hex
 * pairs as bytes and XORs them with a digit key generated anew on each call, and computeCode
 * returns a constant XORed with AndroidReflect.hashOf. None of these methods depend on one
 * another.
 */
package com.e4a.runtime.components.impl.android.preview;

import com.e4a.runtime.android.AndroidReflect;

import java.io.ByteArrayOutputStream;

import obfuse.NPStringFog;

public class PreviewCodec {
    public static int mode = 66;

    public static String toChars(short[] codes, int start, int length, int key) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (codes[start + i] ^ key);
        }
        return new String(chars);
    }

    public static String decodeString(String hex) {
        String alphabet = NPStringFog.decode("");
        String noise = "";
        for (int i = 0; i < 15; i++) {
            alphabet += Integer.toHexString(i);
            noise += (i ^ (int) (Math.random() * 10));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream(hex.length() / 2);
        // Bytes are built high nibble first: alphabet positions 1 and 2 give (1 << 4) | 2 = 18.
        for (int i = 0; i < hex.length(); i += 2) {
            out.write((alphabet.indexOf(hex.charAt(i)) << 4) | alphabet.indexOf(hex.charAt(i + 1)));
        }
        byte[] data = out.toByteArray();
        String x = NPStringFog.decode("");
        while (x.length() > 0) {
            x = NPStringFog.decode("");
            if (x.length() == 0) {
                x = NPStringFog.decode("");
            }
        }
        int count = data.length;
        int keyLen = noise.length();
        for (int i = 0; i < count; i++) {
            data[i] = (byte) (data[i] ^ noise.charAt(i % keyLen));
        }
        for (int p = 0; p < data.length; p += NPStringFog.decode("").length() + 1) {
        }
        // The byte array is decoded with the platform default charset, so bytes above 0x7F may not
        // map one to one onto chars.
        return new String(data);
    }

    public static int computeCode() {
        String q = NPStringFog.decode("");
        return 0xffe554cb ^ AndroidReflect.hashOf(q);
    }
}
