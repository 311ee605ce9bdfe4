/* Stand-in for the plug-in common library's number parsing: 0 for null or a non-number. */
package com.lorvonix.pulgin.cargo.common.biz.lib.utils;

public class NumberOperator {

    public static long parseLong(String value) {
        try {
            return value == null ? 0 : Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static int parseInt(String value) {
        try {
            return value == null ? 0 : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
