/*
 * Static helpers for strings: empty checks, trimming decimal zeros, money formatting, masking, a
 * Luhn card check, number parsing with defaults, random letters and hex conversion. The methods
 * share no state.
 */
package com.lorvonix.lib.util;

import java.text.DecimalFormat;
import java.util.Random;

public class StringUtil {

    /**
     * True for null or "".
     */
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    /**
     * 去掉String小数点末尾不必要的0
     */
    public static String subZeroAndDot(String s) {
        // indexOf > 0 requires a dot after the first character, so integers pass through; "1.500"
        // becomes "1.5", and "2.000" becomes "2." and then "2". A null s throws.
        if (s.indexOf(".") > 0) {
            s = s.replaceAll("0+?$", "");
            s = s.replaceAll("[.]$", "");
        }
        return s;
    }

    /**
     * 将double 类型的数据转化为带有2位数有小点的字符串
     *
     * @param d
     * @return
     */
    public static String getFormatAmount(double d) {
        DecimalFormat df = new DecimalFormat();
        // Groups thousands and always shows two decimals but forces no integer digit: 1234.5 gives
        // "1,234.50" while 0.5 gives ".50"; rounding is DecimalFormat's default half-even.
        String style = "##,###.00";
        df.applyPattern(style);// 将格式应用于格式化器
        return df.format(d);
    }

    /**
     * 将double 类型的数据转化为带有2位数有小点的字符串(数字小于1的在小数点前补0)
     *
     * @param d
     * @return
     */
    public static String getFormatAmountLess(double d) {
        DecimalFormat df = new DecimalFormat();
        String style = "0.00";
        df.applyPattern(style);// 将格式应用于格式化器
        return df.format(d);
    }

    /**
     * 把字符串的中间某几位字符换成****(主要用于手机号码和银行卡号的脱敏隐藏)
     */
    public static String hideSubnumber(String str, int from, int to) {
        // Always inserts exactly four stars whatever to - from is: ("13812345678", 3, 7) gives
        // "138****5678"; indexes outside the string throw StringIndexOutOfBoundsException.
        return str.substring(0, from) + "****" + str.substring(to, str.length());
    }

    /**
     * 将普通String 转换为int 数组
     *
     * @param number 用户银行卡号
     * @return 整型数组
     * @throws IllegalArgumentException
     */
    private static int[] convertStrToInArr(String number) {
        if (number == null) {
            throw new IllegalArgumentException();
        }
        int i = number.length();
        int[] intArr = new int[number.length()];
        for (char temp : number.toCharArray()) {
            // Stores the digits reversed, with the rightmost character at index 0, after
            // subtracting 48 ('0'); non-digit characters become out-of-range values, not errors.
            intArr[--i] = temp - 48;
        }
        return intArr;
    }

    /**
     * 判断是否符合银行卡号规范
     *
     * @param numberStr 用户银行卡号
     * @return boolean型判断
     */
    public static boolean luhnCheck(String numberStr) {
        int[] intArr = convertStrToInArr(numberStr);
        // Odd indexes are every second digit counting from the right; each is doubled and its
        // digits summed, e.g. 7 becomes 14, then 1+4 = 5. An empty string sums to 0 and passes.
        for (int i = 1; i < intArr.length; i += 2) {
            intArr[i] <<= 1;
            intArr[i] = intArr[i] / 10 + intArr[i] % 10;
        }
        int tot = 0;
        for (int i = 0; i < intArr.length; i++) {
            tot += intArr[i];
        }
        return (tot % 10 == 0);
    }

    /**
     * 将String转为Long
     *
     * @param str
     * @param defValue
     * @return
     */
    public static long toLong(String str, long defValue) {
        try {
            // A null or non-numeric str raises NumberFormatException, which is printed, and
            // defValue is returned.
            return Long.parseLong(str);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return defValue;
    }

    public static long toLong(String str) {
        return toLong(str, 0);
    }

    /**
     * 将 String 转为 int
     *
     * @param str
     * @param defValue
     * @return
     */
    public static int toInt(String str, int defValue) {
        try {
            return Integer.parseInt(str);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return defValue;
    }

    public static int toInt(String str) {
        return toInt(str, 0);
    }

    /**
     * 将字符串转成Double
     *
     * @param value
     * @return
     */
    public static double toDouble(String value) {
        return toDouble(value, 0);
    }

    /**
     * 将字符串转成Double
     *
     * @param value
     * @param defaultValue
     * @return
     */
    public static double toDouble(String value, double defaultValue) {
        try {
            // A null value makes parseDouble throw NullPointerException, which this catch does not
            // handle.
            return Double.parseDouble(value);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

    /**
     * 获取指定长度的随机字符串
     *
     * @param length
     * @return
     */
    public static String getRandomString(int length) {
        char[] randomStringChars = new char[length];
        Random random = new Random();
        for (int i = 0; i < randomStringChars.length; ++i) {
            // nextInt() can be negative, so the remainder is 0, 1 or -1; only 0 takes the
            // lowercase branch.
            if (random.nextInt() % 2 == 0) {
                // nextInt(25) yields 0 to 24, so this branch gives 'a' (97) through 'y', and the
                // other gives 'A' through 'Y'.
                randomStringChars[i] =
                        (char)(random.nextInt(25) + 97);

            } else {
                randomStringChars[i] =
                        (char) ('A' + random.nextInt(25));
            }
        }
        return String.valueOf(randomStringChars);
    }

    // 将字节数组转换为十六进制字符串
    public static String byteArr2HexStr(byte[] arrB) throws Exception {
        int iLen = arrB.length;
        // 每个byte用两个字符才能表示，所以字符串的长度是数组长度的两倍
        StringBuffer sb = new StringBuffer(iLen * 2);
        for (int i = 0; i < iLen; i++) {
            int intTmp = arrB[i];
            // 把负数转换为正数
            while (intTmp < 0) {
                // Maps signed bytes to 0..255, e.g. -1 becomes 255 and prints "ff"; values under
                // 16 get a leading zero, so 10 prints "0a".
                intTmp = intTmp + 256;
            }
            // 小于0F的数需要在前面补0
            if (intTmp < 16) {
                sb.append("0");
            }
            sb.append(Integer.toString(intTmp, 16));
        }
        return sb.toString();
    }

    // 将十六进制字符串转换为字节数组
    public static byte[] hexStr2ByteArr(String strIn) throws Exception {
        byte[] arrB = strIn.getBytes();
        int iLen = arrB.length;

        // 两个字符表示一个字节，所以字节数组长度是字符串长度除以2
        byte[] arrOut = new byte[iLen / 2];
        for (int i = 0; i < iLen; i = i + 2) {
            // Reads two characters per byte, so the input must have even length; "ff" parses to
            // 255, and the cast gives -1.
            String strTmp = new String(arrB, i, 2);
            arrOut[i / 2] = (byte) Integer.parseInt(strTmp, 16);
        }
        return arrOut;
    }

}
