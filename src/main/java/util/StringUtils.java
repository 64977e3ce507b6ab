/*
 * Null-safe string checks: null counts as empty and never as an email, which needs one "@", a
 * later dot and no whitespace.
 */
package util;

import java.util.regex.Pattern;

public final class StringUtils {
    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");

    private StringUtils() {
    }

    public static boolean isNullOrEmpty(String value) {
        return value == null || value.isEmpty();
    }

    public static boolean isValidEmail(String value) {
        return value != null && EMAIL.matcher(value).matches();
    }
}
