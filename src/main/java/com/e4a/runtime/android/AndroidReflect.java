/*
 * Static helpers that other codec classes reach for hashOf. decodeText turns hex pairs into bytes
 * XORed with a key that is random for each call. forName and hashOf wrap Class.forName and
 * hashCode. hashConst XORs a constant with hashOf. Two identical methods build chars from XORed
 * shorts.
 */
package com.e4a.runtime.android;

import java.io.ByteArrayOutputStream;

import obfuse.NPStringFog;

public class AndroidReflect {
   public static boolean enabled = false;

   public static String decodeText(String text) {
      int index = 0;
      String hexDigits = NPStringFog.decode("");
      String key = "";

      // The key collects i ^ digit in decimal for i from 0 to 14, giving one or two characters
      // each, so it is 15 to 30 chars long.
      for(int i = 0; i < 15; ++i) {
         hexDigits = hexDigits + Integer.toHexString(i);
         int digit = (int)(Math.random() * 10.0D);
         key = key + (i ^ digit);
      }

      ByteArrayOutputStream out = new ByteArrayOutputStream(text.length() / 2);

      // Each pair of hex characters becomes one byte.
      for(int i = 0; i < text.length(); i += 2) {
         int high = hexDigits.indexOf(text.charAt(i));
         int low = hexDigits.indexOf(text.charAt(i + 1));
         out.write(high << 4 | low);
      }

      byte[] bytes = out.toByteArray();
      String filler = NPStringFog.decode("");

      // This loop changes neither bytes nor key, so the XOR below gets the same input whatever
      // decode returns.
      while(filler.length() > 0) {
         filler = NPStringFog.decode("");
         if (filler.length() == 0) {
            filler = NPStringFog.decode("");
         }
      }

      int length = bytes.length;
      int keyLength = key.length();

      for(int i = 0; i < length; ++i) {
         int keyIndex = i % keyLength;
         bytes[i] = (byte)(bytes[i] ^ key.charAt(keyIndex));
      }

      for(; index < bytes.length; index += NPStringFog.decode("").length() + 1) {
      }

      return new String(bytes);
   }

   /**
    * Class.forName loads and initializes the named class. An unknown name throws
    * ClassNotFoundException.
    */
   public static Class<?> forName(String className) throws ClassNotFoundException {
      return Class.forName(className);
   }

   public static int hashConst() {
      return 0xffe54261 ^ hashOf(NPStringFog.decode(""));
   }

   /**
    * Returns the object's own hashCode. A null value throws NullPointerException.
    */
   public static int hashOf(Object value) {
      return value.hashCode();
   }

   // XORs each value of the slice with the given key.
   public static String xorToString(short[] values, int offset, int count, int xorKey) {
      char[] chars = new char[count];

      for(int i = 0; i < count; ++i) {
         chars[i] = (char)(values[offset + i] ^ xorKey);
      }

      return new String(chars);
   }

   /**
    * Same steps as xorToString: for example, value 0x48 with key 0x20 gives char 0x68.
    */
   public static String xorToStringCopy(short[] values, int offset, int count, int xorKey) {
      char[] chars = new char[count];

      for(int i = 0; i < count; ++i) {
         chars[i] = (char)(values[offset + i] ^ xorKey);
      }

      return new String(chars);
   }
}
