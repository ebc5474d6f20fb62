package com.e4a.runtime.components.impl.android.stringcodecs;

import com.e4a.runtime.android.AndroidReflect;

import java.io.ByteArrayOutputStream;

import obfuse.NPStringFog;

/**
 * 字符串解码器：将 short[] 数据恢复为 String
 * <p>
 * 功能：
 * - 接收加密后的 short[] 数组；
 * - 对每个 short 值使用指定的 key 进行异或运算，以还原原始字符；
 * - 返回最终的 Java 字符串对象。
 * </p>
 */
public class HexStringDecoderB {

    public static boolean enableDecode = true;

    /**
     * 解码 short[] 数组为 String。
     *
     * @param encoded 已加密的 short 数组。
     * @param offset  解码起始位置。
     * @param length  解码长度。
     * @param key     解码用的异或密钥。
     * @return 还原后的字符串。
     */
    public static String decodeShorts(short[] encoded, int offset, int length, int key) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            // 每个字符与对应的 short 做异或还原
            chars[i] = (char) (encoded[offset + i] ^ key);
        }
        return new String(chars);
    }

    /**
     * 按十六进制解析字符串，随后对结果做异或处理。
     */
    public static String decodeHex(String hexString) {
        int cursor = 0;
        String digits = NPStringFog.decode("");
        String key = "";
        // 字符表为 0 到 e 共 15 个字符，密钥每位为随机数与下标的异或
        for (int i = 0; i < 15; i++) {
            digits += Integer.toHexString(i);
            key += ((int) (Math.random() * 10)) ^ i;
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream(hexString.length() / 2);
        for (int i = 0; i < hexString.length(); i += 2) {
            int hi = digits.indexOf(hexString.charAt(i));
            int lo = digits.indexOf(hexString.charAt(i + 1));
            bos.write((hi << 4) | lo);
        }
        byte[] bytes = bos.toByteArray();
        String k = NPStringFog.decode("");
        while (k.length() > 0) {
            k = NPStringFog.decode("");
            if (k.length() == 0) {
                k = NPStringFog.decode("");
            }
        }

        int count = bytes.length;
        int klen = key.length();
        for (int j = 0; j < count; j++) {
            bytes[j] ^= key.charAt(j % klen);
        }
        // cursor 每次增加 decode("") 的长度加一
        for (; cursor < bytes.length; cursor += NPStringFog.decode("").length() + 1) {
        }
        return new String(bytes);
    }

    public static int computeKey() {
        return 0x1abdcd ^ AndroidReflect.hashOf(NPStringFog.decode(""));
    }

}
