/*
 * Decodes strings by XOR in two ways, from a key-masked slice of shorts or from hex text XORed
 * with per-call digit noise, and xorKey XORs a constant with AndroidReflect.hashOf's result;
 * nothing is shared between the methods.
 */
package com.e4a.runtime.components.impl.android.bluetooth;

import com.e4a.runtime.android.AndroidReflect;

import java.io.ByteArrayOutputStream;

import obfuse.NPStringFog;

public class BluetoothStringCodecB {
    public static int offset = 87;

    /**
     * Only the low 16 bits of each short XOR key survive the cast to char; an empty slice with
     * length 0 yields an empty string.
     */
    public static String decodeChars(short[] encodedChars, int start, int length, int key) {
        char[] buffer = new char[length];
        for (int index = 0; index < length; index++) {
            buffer[index] = (char) (encodedChars[start + index] ^ key);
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
        for (int index = 0; index < encoded.length(); index += 2) {
            byteOut.write(hexDigits.indexOf(encoded.charAt(index)) << 4 | hexDigits.indexOf(encoded.charAt(index + 1)));
        }
        byte[] source = byteOut.toByteArray();
        int length = source.length;
        int noiseLength = noise.length();
        for (int index = 0; index < length; index++) {
            // Noise repeats by index modulo its length, so with 18 noise characters byte 20 uses
            // noise character 2; an empty input skips this loop and returns an empty string.
            source[index] ^= noise.charAt(index % noiseLength);
        }
        for (; position < source.length; position += NPStringFog.decode("").length() + 1) {
        }

        return new String(source);
    }

    public static int xorKey() {
        int seed = AndroidReflect.hashOf(NPStringFog.decode(""));
        return 0x001AC536 ^ seed;
    }
}
