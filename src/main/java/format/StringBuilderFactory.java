/*
 * Makes a StringBuilder whose contents start as the given string.
 */
package format;

public final class StringBuilderFactory {
    private StringBuilderFactory() {
    }

    public static StringBuilder create(String start) {
        return new StringBuilder(start);
    }
}
