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
    private static final AnalyticsTracker INSTANCE = new AnalyticsTracker();

    public final List<List<Object>> events = Collections.synchronizedList(new ArrayList<>());

    public static AnalyticsTracker getInstance() {
        return INSTANCE;
    }

    private void record(String kind, Object... values) {
        List<Object> event = new ArrayList<>();
        event.add(kind);
        event.addAll(Arrays.asList(values));
        events.add(event);
    }

    public void sendEventWithoutLabel(String category, String action) {
        record("event", category, action);
    }

    public void sendEventWithLabel(String category, String action, String label) {
        record("event", category, action, label);
    }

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

    public void sendClickEvent(String name, Integer itemId, String itemName, String screenName, Object screenId, Object navData) {
        record("click", name, itemId, itemName, screenName, screenId);
    }
}
