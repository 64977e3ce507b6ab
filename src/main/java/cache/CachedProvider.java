package cache;

import provide.ValueProvider;

/** Works out its source's value on the first call and gives that value from then on. */
public final class CachedProvider<T> implements ValueProvider<T> {
    public static final Object UNSET = new Object();
    private final ValueProvider<T> source;
    private volatile Object value = UNSET;

    public CachedProvider(ValueProvider<T> source) {
        this.source = source;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T get() {
        if (value == UNSET) {
            synchronized (this) {
                if (value == UNSET) {
                    value = source.get();
                }
            }
        }
        return (T) value;
    }
}
