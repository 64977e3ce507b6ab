package android.support.v4.media;

/** A string builder started with a text. */
public final class StringBuilders {
    private StringBuilders() {
    }

    public static StringBuilder startingWith(String text) {
        return new StringBuilder(text);
    }
}
