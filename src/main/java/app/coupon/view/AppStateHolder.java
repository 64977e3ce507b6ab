/*
 * Keeps one lazily created shared instance, built under double-checked locking, whose public value
 * field any caller may read or replace.
 */
package app.coupon.view;

public class AppStateHolder {
    public static volatile AppStateHolder instance = null;

    public static AppStateHolder getInstance() {
        if (instance == null) {
            synchronized (AppStateHolder.class) {
                if (instance == null) {
                    instance = new AppStateHolder();
                }
            }
        }
        return instance;
    }

    public Object value;
}
