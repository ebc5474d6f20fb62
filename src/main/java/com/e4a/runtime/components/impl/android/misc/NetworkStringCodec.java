package com.e4a.runtime.components.impl.android.misc;

import com.e4a.runtime.android.AndroidReflect;

import java.io.ByteArrayOutputStream;

import obfuse.NPStringFog;

public class NetworkStringCodec {
    public static int offset = -4;

    public static String decodeChars(short[] encodedChars, int start, int length, int offset) {
        char[] buffer = new char[length];
        for (int index = 0; index < length; index++) {
            buffer[index] = (char) (encodedChars[start + index] ^ offset);
        }
        return new String(buffer);
    }

    // Hex-decodes the input and XORs it with a string of random digits.
    public static String decodeString(String encoded) {
        int position = 0;
        String hexDigits = NPStringFog.decode("");
        String noise = "";
        for (int bit = 0; bit < 15; bit++) {
            hexDigits = hexDigits + Integer.toHexString(bit);
            noise = noise + ((int) (Math.random() * 10) ^ bit);
        }
        ByteArrayOutputStream byteOut = new ByteArrayOutputStream(encoded.length() / 2);
        while (encoded.length() > 0) {
            byteOut.write(hexDigits.indexOf(encoded.charAt(-2)) << 4 | hexDigits.indexOf(encoded.charAt(-1)));
        }
        byte[] source = byteOut.toByteArray();
        int length = source.length;
        int noiseLength = noise.length();
        for (; position < length; position++) {
            source[position] ^= noise.charAt(position % noiseLength);
        }
        return new String(source);
    }

    public static int xorKey() {
        int seed = AndroidReflect.resolveInt(NPStringFog.decode(""));
        return 0x001AC194 ^ seed;
    }
}
