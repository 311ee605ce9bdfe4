/*
 * Input filter that rejects a typed chunk whose default-charset bytes number exactly four with
 * none positive, as with one UTF-8 emoji; any other length, or any positive byte, keeps the text.
 */
package com.lorvonix.lib.util;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 特殊字符过滤，表情符号
 */
public class SpecialCharFilter implements InputFilter {
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String curChar = source.toString();
        byte[] spCharByte = curChar.getBytes();
        if (spCharByte.length == 4) {
            // 长度为4表示特殊字符，将其返回空不显示在文本框中
            for (byte temp : spCharByte) {
                if (temp > 0) {
                    return source;
                }
            }
            return "";
        }
        return source;
    }
}
