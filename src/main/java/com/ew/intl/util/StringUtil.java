package com.ew.intl.util;

/**
 * Checks for empty strings.
 */
public class StringUtil {

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /** Whether any of the strings is null or empty. */
    public static boolean hasEmpty(String... strings) {
        for (String s : strings) {
            if (isEmpty(s)) {
                return true;
            }
        }
        return false;
    }
}
