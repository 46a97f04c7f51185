/*
 * Converts between byte arrays and hex text. encodeHex writes two digits per byte from a chosen
 * digit table, and the string helpers wrap its result. bytesToHex formats a prefix of an array in
 * uppercase. hexToBytes reads character pairs back into bytes through hexCharToByte, and
 * splitHexPairs cuts text into two-character pieces.
 */
package com.example.zhu29.bledemo.util;

/**
 * 十六进制字符串辅助类，实现字节数组与十六进制数组及字符串之间的相互转换
 */
public class HexUtil {

    private static final char[] LOWER_HEX_DIGITS = "0123456789abcdef".toCharArray();
    private static final char[] UPPER_HEX_DIGITS = "0123456789ABCDEF".toCharArray();

    /**
     * 字节数组转换为十六进制字符数组
     *
     * @param data
     *            源字节数组
     * @return 转换后的十六进制字符数组
     */
    protected static char[] encodeHex(byte[] data,char[] table) {
        if(data == null) return null;
        int l = data.length;
        // The output holds two characters per input byte.
        char[] out = new char[l << 1];
        // two characters form the hex value.
        for (int i = 0, j = 0; i < l; i++) {
            // The high nibble comes first, so 0xA7 gives 'a' then '7'. Masking before the unsigned
            // shift keeps a negative byte's index within 0-15.
            out[j++] = table[(0xF0 & data[i]) >>> 4];
            out[j++] = table[0x0F & data[i]];
        }
        return out;
    }

    /**
     * 字节数组转换为指定大小写格式的十六进制字符串
     *
     * @param data
     *            源字节数组
     * @param table
     *            格式化的十六进制数组
     * @return 转换后的十六进制字符串
     */
    protected static String encodeHexString(byte[] data, char[] table) {
        // Null data gives a null array from encodeHex, which the String constructor rejects with a
        // NullPointerException.
        return new String(encodeHex(data,table));
    }

    /**
     * 两两分割字符串
     */
    public static String[] splitHexPairs(String string) {
        char[] chars = string.toCharArray();
        int length = chars.length / 2;
        int lastIndex = chars.length % 2;
        // An odd length adds one slot for the lone last character, so "ABC" gives ["AB", "C"].
        String[] strings = new String[length + lastIndex];
        for (int i = 0; i < length; i++) {
            strings[i] = "" + chars[2 * i] + chars[2 * i + 1];
        }
        if (lastIndex == 1) {
            strings[length] = "" + chars[chars.length - 1];
        }
        for (int i = 0; i < strings.length; i++) {
            // Each piece is also printed to standard output.
            System.out.println(strings[i]);
        }
        return strings;
    }

    /**
     * 字节数组转换为默认大小写格式的十六进制字符串
     *
     * @param data
     *            源字节数组
     * @return 转换后的十六进制字符串
     */
    public static String toHexString(byte[] data) {
        // Passes true, so the result is lowercase: {0x3A, (byte) 0xFF} gives "3aff".
        return encodeHexWithCase(data,true);
    }

    /**
     * 字节数组转换为指定大小写格式的十六进制字符串
     *
     * @param data
     *            源字节数组
     * @param lowerCase
     *            是否使用小写
     * @return 转换后的十六进制字符串
     */
    public static String encodeHexWithCase(byte[] data,boolean lowerCase) {
        return lowerCase ? encodeHexString(data,LOWER_HEX_DIGITS) : encodeHexString(data,UPPER_HEX_DIGITS);
    }


    /**
     * Only the first length bytes are read, so length must be at most bytes.length. & 0xFF makes
     * each byte unsigned, and a lone digit gets a leading zero: 0x0F gives "0F" and -1 gives "FF".
     */
    public static String bytesToHex(byte[] bytes, int length) {
        String result = "";
        for (int i = 0; i < length; i ++) {
            String hexString = Integer.toHexString(bytes[i] & 0xFF);
            if (hexString.length() == 1) {
                hexString = '0' + hexString;
            }
            result += hexString.toUpperCase();
        }
        return result;
    }

    /**将字符串转换为byte数组 ,如"3A4BFF"->new byte[]{(byte)0x3A, (byte)0x4B, (byte)0xFF}
     */
    public static byte[] hexToBytes(String s) {
        byte[] buf = null;  // 存储最后的结果
        int byteLen = 0;    // byte长度，用来标志输出数字的长度
        // Null or empty input returns null rather than an empty array.
        if (s != null && !s.equals("")) {
            // 将字母都大写化
            s = s.toUpperCase();
            // 输出的1个byte用2个16进制数字表示，因此除以2
            byteLen = s.length() / 2;
            // 将字符串存入数组中
            char[] achar = s.toCharArray();
            // An odd-length string drops its last character, so "ABC" gives {0xAB}.
            buf = new byte[byteLen];
            // 16进制数对应的数字表中的索引
            byte value;
            // 将16进制数的下标转换为数字表中的下标，并根据顺序写入buf中
            for (int i = 0; i < byteLen; i++) {
                value = hexCharToByte(achar[i * 2]);
                value = (byte) (value << 4);
                // For "3A", 3 shifted left gives 0x30, which ORed with 0x0A gives 0x3A. A
                // character outside 0-9 and A-F maps to -1, so "3G" gives 0xFF.
                buf[i] = (byte) (value | hexCharToByte(achar[i * 2 + 1]));
            }
        }
        return buf;
    }

    /**十六进制字符转换为对应的数值
     */
    public static byte hexCharToByte(char hexChar) {
        //"0123456789ABCDEF"16进制数字表
        return (byte) "0123456789ABCDEF".indexOf(hexChar);
    }


}
