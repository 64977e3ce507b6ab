package app.language;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

import lazy.LazyProperty;

/** The app's display language and the languages the shop supports. */
public class LanguageHelper {
    public static final String[] delegatedProperties = {"languages"};
    public static final String DEFAULT_LANGUAGE = "zh-TW";

    public final SharedPreferences prefs;
    public final LazyProperty<Set<String>> languagesDelegate;

    public LanguageHelper(Context context) {
        prefs = context.getSharedPreferences("com.torlanix.language", Context.MODE_PRIVATE);
        languagesDelegate = new LazyProperty<>(() -> new LinkedHashSet<>(prefs.getStringSet("supported", new LinkedHashSet<>(Arrays.asList(DEFAULT_LANGUAGE, "en-US")))));
    }

    public String getLanguage() {
        return prefs.getString("current", DEFAULT_LANGUAGE);
    }

    /** The currency the member chose, else the shop's. */
    public String currencyCode() {
        return prefs.getString("currency", "TWD");
    }

    /** The currencies the member may switch between. */
    public java.util.Set<String> getCurrencyFilter() {
        return prefs.getStringSet("currencies", new LinkedHashSet<>(Arrays.asList("TWD", "USD")));
    }
}
