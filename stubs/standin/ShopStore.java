package standin;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

/**
 * The stand-in server's in-memory shop, seeded at start with a little shop data. Requests read and change it.
 * Each part of the app keeps its data in a part object of its own, created on first use.
 */
public final class ShopStore {
    public final int shopId = 1;
    private final Map<Class<?>, Object> parts = new HashMap<>();

    @SuppressWarnings("unchecked")
    public synchronized <T> T part(Class<T> type, Supplier<T> create) {
        return (T) parts.computeIfAbsent(type, key -> create.get());
    }
}
