package app.common;

import android.content.SharedPreferences;

/** Writes one preference value and applies it. */
public final class PrefsWriter {
    private PrefsWriter() {
    }

    public static void putBoolean(SharedPreferences prefs, String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }
}
