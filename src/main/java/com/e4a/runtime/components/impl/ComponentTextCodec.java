/*
 * decodeText reads hex pairs into bytes and XORs them with a key made of decimal digits from
 * Math.random, built again on every call. hashKey XORs a constant with AndroidReflect.hashOf.
 * xorToString builds text from XORed shorts.
 */
package com.e4a.runtime.components.impl;

import com.e4a.runtime.android.AndroidReflect;

import java.io.ByteArrayOutputStream;

import obfuse.NPStringFog;

public class ComponentTextCodec {
   public static boolean enabled = true;

   public static String decodeText(String text) {
      int index = 0;
      String hexDigits = NPStringFog.decode("");
      String key = "";

      // hexDigits gains 0 through e. The key gains i ^ digit: i=9 with digit=9 adds "0".
      for(int i = 0; i < 15; ++i) {
         hexDigits = hexDigits + Integer.toHexString(i);
         int digit = (int)(Math.random() * 10.0D);
         key = key + (i ^ digit);
      }

      ByteArrayOutputStream out = new ByteArrayOutputStream(text.length() / 2);

      // A pair with a character outside hexDigits gives index -1. Odd-length text throws on the
      // last charAt.
      for(int i = 0; i < text.length(); i += 2) {
         int high = hexDigits.indexOf(text.charAt(i));
         int low = hexDigits.indexOf(text.charAt(i + 1));
         out.write(high << 4 | low);
      }

      byte[] bytes = out.toByteArray();
      int length = bytes.length;
      int keyLength = key.length();

      // index itself walks the bytes here, and the modulo wraps over a key of at least 15 chars.
      for(; index < length; ++index) {
         int keyIndex = index % keyLength;
         bytes[index] = (byte)(bytes[index] ^ key.charAt(keyIndex));
      }

      return new String(bytes);
   }

   public static int hashKey() {
      return 0xdc23 ^ AndroidReflect.hashOf(NPStringFog.decode(""));
   }

   // XORs each value of the slice with the given key.
   public static String xorToString(short[] values, int offset, int count, int xorKey) {
      char[] chars = new char[count];

      for(int i = 0; i < count; ++i) {
         chars[i] = (char)(values[offset + i] ^ xorKey);
      }

      return new String(chars);
   }
}
