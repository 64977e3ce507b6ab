package xn;

/** An item with the value it is sorted by kept in a. */
public final class g_2 {
    public final Object a;

    public g_2(Object a) {
        this.a = a;
    }
}
