/*
 * Rebuilds strings from encoded data: decodeChars XORs a slice of a short array with an int key,
 * decodeHexXor turns hex pairs into bytes and XORs them with a repeating key string, and
 * computeKey XORs a fixed constant with AndroidReflect.hashOf. The methods keep no shared state.
 */
package com.e4a.runtime.components.impl.android.pool;

import com.e4a.runtime.android.AndroidReflect;

import obfuse.NPStringFog;

public class PoolSeedCodec {
  public static boolean ready;

  /**
   * A length of 0 returns an empty string, a negative length throws when the array is allocated,
   * and a slice running past encoded throws ArrayIndexOutOfBoundsException.
   */
  public static String decodeChars(short[] encoded, int startIndex, int length, int key) {
    char[] chars = new char[length];
    for (int i = 0; i < length; i++) {
      chars[i] = (char) (encoded[startIndex + i] ^ key);
    }
    return new String(chars);
  }

  public static int computeKey() {
    return 0xffe55101 ^ AndroidReflect.hashOf(NPStringFog.decode(""));
  }

  public static String decodeHexXor(String encodedHex) {
    String offsetCharset = NPStringFog.decode("");
    String offsetKey = "";
    for (int i = 0; i < 15; i++) {
      offsetCharset += Integer.toHexString(i);
      offsetKey += (int) (Math.random() * 10) ^ i;
    }

    java.io.ByteArrayOutputStream bos = new java.io.ByteArrayOutputStream(encodedHex.length() / 2);
    // Characters are consumed in pairs, high digit first, so input of odd length throws at
    // charAt(i + 1).
    for (int i = 0; i < encodedHex.length(); i += 2) {
      int hi = offsetCharset.indexOf(encodedHex.charAt(i));
      int lo = offsetCharset.indexOf(encodedHex.charAt(i + 1));
      bos.write((hi << 4) | lo);
    }
    byte[] data = bos.toByteArray();

    String dummy = NPStringFog.decode("");
    while (dummy.length() > 0) {
      dummy = NPStringFog.decode("");
      if (dummy.length() == 0) { dummy = NPStringFog.decode(""); }
    }
    int dataLen = data.length;

    int keyLen = offsetKey.length();
    // Key characters repeat through i % keyLen, and ^= narrows each result to a byte, keeping only
    // the low 8 bits.
    for (int i = 0; i < dataLen; i++) {
      data[i] ^= offsetKey.charAt(i % keyLen);
    }
    for (int i = 0; i < data.length; i += NPStringFog.decode("").length() + 1) {
    }
    // The bytes are read with the platform default charset, so anything outside ASCII may decode
    // differently across devices.
    return new String(data);
  }
}
