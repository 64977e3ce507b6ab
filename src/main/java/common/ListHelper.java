package common;

public final class ListHelper {
    private ListHelper() {
    }

    /** A count that may be -1 (unset) as a loop bound. */
    public static int nonNegative(int count) {
        return Math.max(0, count);
    }
}
