/*
 * Null-tolerant string helpers: equality with optional case folding, emptiness and blankness
 * tests, normalizing, and joining by newlines.
 */
package text;

/** String comparisons with an ignore-case switch. */
public final class StringUtils {
    private StringUtils() {
    }

    public static boolean equals(String a, String b, boolean ignoreCase) {
        if (a == null || b == null) {
            // Two nulls are equal; one null never equals a string.
            return a == b;
        }
        return ignoreCase ? a.equalsIgnoreCase(b) : a.equals(b);
    }

    public static boolean equalsIgnoreCase(String a, String b, boolean ignoreCase) {
        // Same as equals: the ignoreCase flag still decides, so false compares case-sensitively.
        return equals(a, b, ignoreCase);
    }

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNullOrEmpty(String s) {
        return isEmpty(s);
    }

    public static boolean isBlank(CharSequence s) {
        // trim drops only characters up to U+0020, so a non-breaking space counts as content.
        return s == null || s.toString().trim().isEmpty();
    }

    /** Trimmed and lower-cased; null gives "". */
    public static String normalize(String s) {
        // ROOT locale keeps lower-casing the same on every device; Turkish rules would turn "I"
        // into a dotless i.
        return s == null ? "" : s.trim().toLowerCase(java.util.Locale.ROOT);
    }

    /** The items one to a line. */
    public static String join(Iterable<?> items) {
        StringBuilder sb = new StringBuilder();
        for (Object item : items) {
            // No trailing newline; an empty iterable gives "", and null items append as "null".
            if (sb.length() > 0) {
                sb.append('\n');
            }
            sb.append(item);
        }
        return sb.toString();
    }
}
