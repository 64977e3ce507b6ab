package lazy;

import kotlin.jvm.functions.Function0;

/** A value worked out on first read and kept; also usable as a read-only property delegate. */
public final class LazyProperty<T> {
    private final Function0<T> initializer;
    private boolean initialized;
    private T value;

    public LazyProperty(Function0<T> initializer) {
        this.initializer = initializer;
    }

    public synchronized T getValue() {
        if (!initialized) {
            value = initializer.invoke();
            initialized = true;
        }
        return value;
    }

    public T getValue(Object thisRef, Object property) {
        return getValue();
    }
}
