/*
 * As an InputFilter, it caps the text at mMax chars, counting what remains after the edit.
 */
package com.lorvonix.biz.order.impl.common.utils;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;

import com.lorvonix.lib.commonbusiness.ymmbase.util.ToastUtil;

/**
 * Keeps a text at most max characters long; input cut by it is told with a toast.
 */
public class TextLengthFilter implements InputFilter {
    private final Context mContext;
    private final int mMax;

    public TextLengthFilter(Context context, int max) {
        mContext = context;
        mMax = max;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // The room left once the replaced range goes: max 10, dest 8 chars, replacing 2, gives 10
        // - 6 = 4.
        int keep = mMax - (dest.length() - (dend - dstart));
        // Null keeps the input unchanged.
        if (keep >= end - start) {
            return null;
        }
        ToastUtil.showToast(mContext, "最多输入" + mMax + "个字");
        if (keep <= 0) {
            return "";
        }
        keep += start;
        // Cutting inside a surrogate pair would split the character, so the cut steps back one
        // char; if nothing remains, the input is dropped.
        if (Character.isHighSurrogate(source.charAt(keep - 1))) {
            keep--;
            if (keep == start) {
                return "";
            }
        }
        return source.subSequence(start, keep);
    }
}
