/*
 * Supplies one Integer from AppConfig: kind 0 calls getPrimaryCount() and any other kind reads the
 * static secondaryCount. Both get() and compute() give that value after requiring source non-null,
 * so a null source throws NullPointerException.
 */
package app.viewcount;

import app.cms.AppConfig;

import java.util.Objects;

import module.ConfigModule;
import provide.ValueProvider;

public final class IntegerSupplier implements ValueProvider {

    public final int kind;
    public final ConfigModule source;

    public IntegerSupplier(ConfigModule source, int kind) {
        this.kind = kind;
        if (this.kind != 1) {
            this.source = source;
            return;
        }
        this.source = source;
    }

    public Integer compute() {
        switch (this.kind) {
            case 0:
                Objects.requireNonNull(this.source);
                return Integer.valueOf(AppConfig.getPrimaryCount());
            default:
                Objects.requireNonNull(this.source);
                // The secondary path also requires AppConfig.INSTANCE non-null before reading.
                Objects.requireNonNull(AppConfig.INSTANCE);
                return Integer.valueOf(AppConfig.secondaryCount);
        }
    }

    @Override
    public Object get() {
        switch (this.kind) {
            case 0:
                return this.compute();
            default:
                return this.compute();
        }
    }
}
