package hashing;

/** One step of a data-class hash chain. */
public final class HashCodeUtils {
    private HashCodeUtils() {
    }

    public static int combine(int value, int hash, int multiplier) {
        return (hash + Integer.hashCode(value)) * multiplier;
    }
}
