package analytics;

/**
 * The analytics setup. The analytics service can't be had here: its config tells whether the new shopping
 * cart flow is on, and the cart tracker sends nothing anywhere.
 */
public final class Analytics {
    private static final Analytics INSTANCE = new Analytics();
    private final Config config = new Config();
    private final CartTracker cartTracker = new CartTracker();

    public static Analytics getInstance() {
        return INSTANCE;
    }

    public Config getConfig() {
        return config;
    }

    public CartTracker getCartTracker() {
        return cartTracker;
    }

    public static final class Config {
        public boolean enabled;

        public boolean isEnabled() {
            return enabled;
        }
    }

    /** Tracks the contents of the cart. */
    public static final class CartTracker {
        public void trackCart(String cartJson) {
        }
    }
}
