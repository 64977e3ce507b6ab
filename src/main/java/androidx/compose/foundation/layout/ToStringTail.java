package androidx.compose.foundation.layout;

/** The project's own toString tail helper: appends a number and a closing char. */
public final class ToStringTail {
    private ToStringTail() {
    }

    public static String finish(StringBuilder sb, int value, char end) {
        return sb.append(value).append(end).toString();
    }
}
