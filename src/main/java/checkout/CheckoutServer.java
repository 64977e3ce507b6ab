/*
 * Enumerates the two checkout servers, each carrying the base URL that its domain field and
 * getDomain expose, and resolves a server from its name.
 */
package checkout;

import text.StringUtils;

public enum CheckoutServer {
    Sandbox("https://checkout.payments.qa.example/"),
    Production("https://checkout.payments.example/");

    public final String domain;

    private CheckoutServer(String domain) {
        this.domain = domain;
    }

    public final String getDomain() {
        return this.domain;
    }

    public static final Lookup Companion = new Lookup();

    public static final class Lookup {
        /**
         * Returns the first constant whose name StringUtils.equals accepts, so "Production" yields
         * Production; no match throws an Exception.
         */
        public final CheckoutServer fromName(String name) throws Exception {
            CheckoutServer[] values = CheckoutServer.values();
            CheckoutServer server = null;

            for (CheckoutServer item : values) {
                if (StringUtils.equals(item.name(), name, true)) {
                    server = item;
                    break;
                }
            }

            if (server == null) {
                throw new Exception("unknown server type");
            }
            return server;
        }
    }
}
