/*
 * Offers static string decoding. decrypt treats each character pair as two alphabet indexes that
 * form a byte's high and low nibbles, then XORs the bytes with a digit key that changes per call;
 * decodeShorts and getKey are XOR helpers beside it.
 */
package com.e4a.runtime.components.impl.android.n26;

import com.e4a.runtime.android.AndroidReflect;

import java.io.ByteArrayOutputStream;

import obfuse.NPStringFog;

public class IndexedHexDecoder {
    public static int key = 24;

    // XORs each short of the slice with the key
    public static String decodeShorts(short[] data, int offset, int length, int key) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            // Example: 97 ^ 24 = 121.
            chars[i] = (char)(data[offset + i] ^ key);
        }
        return new String(chars);
    }

    public static int getKey() {
        return 0x1ab645 ^ AndroidReflect.hashOf(NPStringFog.decode(""));
    }

    public static String decrypt(String input)
    {
        String alphaBet=NPStringFog.decode("");
        String key="";



        for(int i=0; i<15; i++)
        {
            alphaBet+=Integer.toHexString(i);
            key+=i ^ ((int)(Math.random()*10));
        }

        ByteArrayOutputStream bos = new ByteArrayOutputStream(input.length() / 2);
        for(int i=0; i<input.length(); i+=2) {
            // An odd input length throws at charAt(i + 1); an empty input yields an empty string.
            bos.write((alphaBet.indexOf(input.charAt(i)) << 4) | alphaBet.indexOf(input.charAt(i + 1)));
        }

        byte[] bytes = bos.toByteArray();
        int len = bytes.length;
        int keyLen = key.length();
        for (int i = 0; i < len; i++)
            bytes[i] ^= key.charAt(i % keyLen);

        return new String(bytes);
    }
}
