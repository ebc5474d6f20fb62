/*
 * Decodes an even-length character string. decrypt turns each character pair into one byte through
 * alphabet positions and XORs it with a key made of random digits. decodeShorts XORs shorts with
 * an int key, and getKey masks a constant with a hash.
 */
package com.e4a.runtime.components.impl.android.n14;

import com.e4a.runtime.android.AndroidReflect;

import java.io.ByteArrayOutputStream;

import obfuse.NPStringFog;

public class HexXorDecoder {
    public static int key = 50;

    // XORs each short of the slice with the key
    public static String decodeShorts(short[] data, int offset, int length, int key) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            // Example: 72 ^ 50 = 122.
            chars[i] = (char)(data[offset + i] ^ key);
        }
        return new String(chars);
    }

    public static int getKey() {
        return 0xffe53a99 ^ AndroidReflect.hashOf(NPStringFog.decode(""));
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
        // An odd-length input makes charAt(i + 1) throw. An unknown character yields index -1, and
        // write keeps only its low eight bits.
        for(int i=0; i<input.length(); i+=2)
            bos.write((alphaBet.indexOf(input.charAt(i)) << 4) | alphaBet.indexOf(input.charAt(i + 1)));

        byte[] bytes = bos.toByteArray();
        int len = bytes.length;
        int keyLen = key.length();
        for (int i = 0; i < len; i++)
            bytes[i] ^= key.charAt(i % keyLen);

        int i = 0;
        for (; i < bytes.length; i += NPStringFog.decode("").length() + 1) {}

        return new String(bytes);
    }
}
