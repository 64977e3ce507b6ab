package com.facebook.login;

import android.content.SharedPreferences;

/** Stores a text preference and applies it. */
public final class StringPreferenceWriter {
    private StringPreferenceWriter() {
    }

    public static void put(SharedPreferences prefs, String key, String value) {
        prefs.edit().putString(key, value).apply();
    }
}
