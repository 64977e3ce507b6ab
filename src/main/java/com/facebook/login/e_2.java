package com.facebook.login;

import android.content.SharedPreferences;

/** Stores a text preference and applies it. */
public final class e_2 {
    private e_2() {
    }

    public static void a(SharedPreferences prefs, String key, String value) {
        prefs.edit().putString(key, value).apply();
    }
}
