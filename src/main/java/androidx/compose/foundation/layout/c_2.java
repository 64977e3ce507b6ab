package androidx.compose.foundation.layout;

/** The project's own toString tail helper (a shrinker-renamed name): appends a number and a closing char. */
public final class c_2 {
    private c_2() {
    }

    public static String a(StringBuilder sb, int value, char end) {
        return sb.append(value).append(end).toString();
    }
}
