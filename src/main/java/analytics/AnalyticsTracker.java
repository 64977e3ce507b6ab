/*
 * Keeps every tracking call as an entry in one shared in-memory list. Each entry's first element
 * is a kind tag, and the rest are the call's values, boxed, in the order the method records them.
 * Profile fields and the birthday go into a separate map instead of the list.
 */
package analytics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the analytics services (Google Analytics / Firebase), which can't be had here: each
 * event is kept in memory, as the list of its values in call order, instead of being sent.
 */
public final class AnalyticsTracker {
    /**
     * Created when the class loads; getInstance always returns this same object.
     */
    private static final AnalyticsTracker INSTANCE = new AnalyticsTracker();

    /**
     * Each add or get locks the list. Iterating over it still needs a synchronized block on the
     * list itself, as Collections.synchronizedList requires.
     */
    public final List<List<Object>> events = Collections.synchronizedList(new ArrayList<>());

    public static AnalyticsTracker getInstance() {
        return INSTANCE;
    }

    /**
     * Builds a fresh list with the kind first, then the values in order. For example,
     * setCurrentSalePage(42, "Sale") records ["current_sale_page", 42, "Sale"], with 42 boxed to
     * Integer. With no values, as in onCartResponse, the entry holds only the kind.
     */
    private void record(String kind, Object... values) {
        List<Object> event = new ArrayList<>();
        event.add(kind);
        event.addAll(Arrays.asList(values));
        events.add(event);
    }

    /**
     * Gives the entry ["sort", orderType, category].
     */
    public void trackSortSelection(String orderType, String category) {
        record("sort", orderType, category);
    }

    /**
     * Several methods share the "event" kind, and their entries differ only in length: 2 values
     * (category, action), 3 (plus label) or 4 (plus value). Readers tell them apart by size.
     */
    public void sendEventWithoutLabel(String category, String action) {
        record("event", category, action);
    }

    public void sendEventWithLabel(String category, String action, String label) {
        record("event", category, action, label);
    }

    /**
     * Shares the "fa" kind with the six-argument trackEvent, and both record the same five values
     * in the same order.
     */
    public void sendEvent(String name, Object itemId, String itemName, String screenName, String screenId, Object navData) {
        record("fa", name, itemId, itemName, screenName, screenId);
    }

    public void trackEvent(String category, String action) {
        record("event", category, action);
    }

    public void trackEvent(String name, Object itemId, String itemName, String screenName, String screenId, Object navData) {
        record("fa", name, itemId, itemName, screenName, screenId);
    }

    public void trackSelectItem(String listName, String itemId, String itemName, String screenName, String screenId, Object navData) {
        record("select_item", listName, itemId, itemName, screenName, screenId);
    }

    /**
     * Unlike the "fa" methods, screenId here may be any object and is stored as given.
     */
    public void sendClickEvent(String name, Object itemId, String itemName, String screenName, Object screenId, Object navData) {
        record("click", name, itemId, itemName, screenName, screenId);
    }

    public void sendEvent(String category, String action, String label) {
        record("event", category, action, label);
    }

    public void onCartResponse() {
        record("cart_response");
    }

    public void setCurrentSalePage(int salePageId, String title) {
        record("current_sale_page", salePageId, title);
    }

    /**
     * A fixed currency code, not read from any setting.
     */
    public String getCurrency() {
        return "TWD";
    }

    /**
     * Records price, categoryId, salePageId, title, qty and currency in that order.
     */
    public void sendAddToCart(android.content.Context context, double price, int categoryId, int salePageId, String title, int qty, String currency) {
        record("add_to_cart", price, categoryId, salePageId, title, qty, currency);
    }

    /**
     * The "fa_add_to_cart" entry holds eight values: qty, salePageId, title, price, skuId,
     * listName, category and currency.
     */
    public void trackAddToCart(long qty, String salePageId, String title, double price, String skuId, String variant, String listName, String category, String imageUrl, String currency) {
        record("fa_add_to_cart", qty, salePageId, title, price, skuId, listName, category, currency);
    }

    public void sendItemEvent(String itemId, String title, double price, Object variant, String category) {
        record("item", itemId, title, price, category);
    }

    /** The member profile kept for the analytics services. */
    public static final class ProfileTracker {
        /**
         * ConcurrentHashMap rejects null values, so passing null to any setter here, or to
         * setBirthday, throws NullPointerException. A second call for the same key replaces the
         * earlier value.
         */
        public final java.util.Map<String, String> fields = new java.util.concurrent.ConcurrentHashMap<>();

        public void setFirstName(String value) {
            fields.put("firstName", value);
        }

        public void setLastName(String value) {
            fields.put("lastName", value);
        }

        public void setEmail(String value) {
            fields.put("email", value);
        }
    }

    public final ProfileTracker profileTracker = new ProfileTracker();

    public void updateMemberContact(android.content.Context context, String email, String cellphone) {
        record("member_contact", email, cellphone);
    }

    /**
     * Goes into the profile map under "birthday", not into events.
     */
    public void setBirthday(String birthday) {
        profileTracker.fields.put("birthday", birthday);
    }

    /**
     * This method and logShareEvent are the only ones that record a URL, always as the last value.
     */
    public void trackBanner(String name, String itemId, String itemName, String screenName, String screenId, String navUrl) {
        record("banner", name, itemId, itemName, screenName, screenId, navUrl);
    }

    public void trackEvent(String category, String action, String label) {
        record("event", category, action, label);
    }

    public void trackEvent(String category, String action, String label, Long value) {
        record("event", category, action, label, value);
    }

    /**
     * The values keep the parameter order, so itemName comes before itemId, the reverse of the
     * other item methods.
     */
    public void logShareEvent(String name, String itemName, String itemId, String screenName, String screenId, String url) {
        record("share", name, itemName, itemId, screenName, screenId, url);
    }
}
