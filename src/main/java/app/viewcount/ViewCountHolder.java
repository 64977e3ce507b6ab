/*
 * Builds two Integer providers from one ConfigModule: firstCount from IntegerSupplier kind 0, the
 * primary count, and secondCount from kind 1, the secondary count. Each supplier is wrapped in a
 * CachedProvider unless it already is one.
 */
package app.viewcount;

import cache.CachedProvider;
import module.ConfigModule;
import provide.ValueProvider;

public final class ViewCountHolder implements ViewCount {

    public ValueProvider<Integer> firstCount;
    public ValueProvider<Integer> secondCount;

    public ViewCountHolder(ConfigModule source, ViewCountKind kind) {
        ValueProvider firstSupplier = new IntegerSupplier(source, 0);
        Object unset = CachedProvider.UNSET;
        this.firstCount = (ValueProvider<Integer>) (firstSupplier instanceof CachedProvider ? firstSupplier : new CachedProvider(firstSupplier));
        ValueProvider secondSupplier = new IntegerSupplier(source, 1);
        this.secondCount = (ValueProvider<Integer>) (secondSupplier instanceof CachedProvider ? secondSupplier : new CachedProvider(secondSupplier));
    }

}
