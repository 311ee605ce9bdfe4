package com.lorvonix.lib.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * @desc 常用正则表达式
 */

public class RegularUtil {
    // 用户名规则 2-16字符
    public static String REGEX_USER_NAME = ".{2,16}";
    // 手机号码验证规则
    public static String REGEX_NUM = "^1[0-9]{10}$";
    // 中间四位可变的手机号码
    public static String REGEX_NUM_MIDDLE_RESTRICT = "^(\\+86)?1[0-9]{10,10}$";
    // 车牌号验证规则
    public static String REGEX_TRUCK_NUMBER = "^[\\u4e00-\\u9fa5]{1}[A-Z]{1}[A-Z0-9]{5}$";

    // 登录密码验证规则 3-16位数字、字母、下划线或点
    public static String REGEX_PASSWORD = "^[a-zA-Z0-9_\\.]{3,16}$";
    // email正则
    public static String REGEX_EMAIL = "^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,}|[0-9]{1,3})(\\]?)$";

    // 400/800号码验证规则
    public static String REGEX_400_800 = "^[48]00\\d{7}$";
    // 座机号码验证规则
    public static String REGEX_LAND_LINES = "^0\\d{10,11}$";

    // 身份证验证规则
    public static String REGEX_IDENTIFICATION =
            "^(\\d{6})(18|19|20)?(\\d{2})([01]\\d)([0123]\\d)(\\d{3})(\\d|X)?$";


    /**
     * matches() must consume the whole string, so unanchored patterns such as REGEX_USER_NAME
     * still check the full length. The pattern is compiled again on every call, and a null str
     * throws NullPointerException.
     */
    protected static boolean isMatchs(String regex, String str) {
        Pattern pattern = Pattern.compile(regex);
        Matcher isNum = pattern.matcher(str);
        return isNum.matches();
    }

    /**
     * 判断输入的用户名是否规范
     *
     * @param str
     * @return
     */
    public static boolean checkUserName(String str) {
        // The dot does not match line terminators, and length counts UTF-16 chars, so an emoji
        // uses two of the 2 to 16.
        return isMatchs(REGEX_USER_NAME, str);
    }

    /**
     * 判断输入的字符串是否为手机号码
     *
     * @param str 输入的字符串
     * @return boolean
     */
    public static boolean checkPhone(String str) {
        return isMatchs(REGEX_NUM, str);
    }

    /**
     * @desc 座机号码验证
     * @param str 输入的字符串
     */
    public static boolean checkLandLines(String str) {
        // A leading 0 plus 10 or 11 digits, so 11 or 12 characters in all.
        return isMatchs(REGEX_LAND_LINES, str);
    }

    /**
     * @desc 400800号码验证
     * @param str 输入的字符串
     */
    public static boolean check400800(String str) {
        return isMatchs(REGEX_400_800, str);
    }

    /**
     * 判断输入的字符串是否为中间四位可变的手机号码
     *
     * @param str 输入的字符串
     * @return boolean
     */
    public static boolean checkPhoneMiddleRestrict(String str) {
        // Accepts an optional "+86" prefix followed by 11 digits starting with 1.
        return isMatchs(REGEX_NUM_MIDDLE_RESTRICT, str);
    }

    /**
     * 判断输入的字符串是否为车牌号
     *
     * @param str 输入的字符串
     * @return boolean
     */
    public static boolean checkTruckNumber(String str) {
        return isMatchs(REGEX_TRUCK_NUMBER, str);
    }

    /**
     * 判断登陆账号是否正确
     *
     * @param userName
     * @return
     */
    public static boolean checkLoginAccount(String userName) {
        // Only an email address is accepted as a login account here.
        if (checkEmail(userName))
        {
            return true;
        } else {
            return false;
        }

    }

    /**
     * 检测输入字符串是否为密码
     *
     * @param str
     * @return
     */
    public static boolean checkPassword(String str) {
        return isMatchs(REGEX_PASSWORD, str);
    }

    /**
     * 检测输入字符串是否为邮箱
     *
     * @param str
     * @return
     */
    public static boolean checkEmail(String str) {
        return isMatchs(REGEX_EMAIL, str);
    }
}
