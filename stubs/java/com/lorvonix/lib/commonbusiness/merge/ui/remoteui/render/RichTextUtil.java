/*
 * Stand-in for the host's rich-text renderer: server texts with HTML tags (e.g. <font color='..'>)
 * become styled text; plain texts stay as they are.
 */
package com.lorvonix.lib.commonbusiness.merge.ui.remoteui.render;

import android.text.Html;

import java.util.regex.Pattern;

public class RichTextUtil {

    private static final Pattern TAG = Pattern.compile("</?[a-zA-Z][^>]*>");

    public static CharSequence rich(String text) {
        if (text == null) {
            return "";
        }
        if (!TAG.matcher(text).find()) {
            return text;
        }
        return Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY);
    }
}
