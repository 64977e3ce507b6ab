package xn;

/** A holder whose {@code item} is the value it is sorted by. */
public final class ItemHolder {
    public final Object item;

    public ItemHolder(Object item) {
        this.item = item;
    }
}
