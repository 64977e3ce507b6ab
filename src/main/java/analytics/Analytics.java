package analytics;

/** The analytics setup; its config tells whether the new shopping cart flow is on. */
public final class Analytics {
    private static final Analytics INSTANCE = new Analytics();
    private final Config config = new Config();

    public static Analytics getInstance() {
        return INSTANCE;
    }

    public Config getConfig() {
        return config;
    }

    public static final class Config {
        public boolean enabled;

        public boolean isEnabled() {
            return enabled;
        }
    }
}
