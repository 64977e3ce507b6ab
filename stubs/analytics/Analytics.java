package analytics;

/**
 * Stand-in for the analytics service, which can't be had here: it takes the app's tracking calls and
 * sends nothing anywhere.
 */
public final class Analytics {
    private static final Analytics INSTANCE = new Analytics();
    private final CartTracker cartTracker = new CartTracker();

    public static Analytics getInstance() {
        return INSTANCE;
    }

    public CartTracker getCartTracker() {
        return cartTracker;
    }

    /** Tracks the contents of the cart. */
    public static final class CartTracker {
        public void trackCart(String cartJson) {
        }
    }

    private final Config config = new Config();

    public Config getConfig() {
        return config;
    }

    /** The analytics setup; its config tells whether the new shopping cart flow is on. */
    public static final class Config {
        public boolean enabled;

        public boolean isEnabled() {
            return enabled;
        }
    }
}
