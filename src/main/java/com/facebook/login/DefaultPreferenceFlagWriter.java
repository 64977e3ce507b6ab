package com.facebook.login;

import android.content.Context;

/** Stores a flag in the app's default preferences, the ones the main screen reads. */
public final class DefaultPreferenceFlagWriter {
    public static void put(Context context, String key, boolean value) {
        context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE)
                .edit().putBoolean(key, value).apply();
    }
}
