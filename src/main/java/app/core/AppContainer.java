package app.core;

import android.content.Context;

import app.main.AppContextHolder;

/** Where app-wide objects are found; the application context among them. */
public final class AppContainer {
    private static final AppContainer INSTANCE = new AppContainer();

    public static AppContainer getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return AppContextHolder.context;
    }
}
