/*
 * Provides one shared AppContainer through getInstance. Its getContext and getAppContext both
 * return whatever AppContextHolder currently holds, so they give null until that holder is set.
 * One shared LogoProvider loads the shop's default logo drawable from that same context.
 */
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

    public Context getAppContext() {
        return AppContextHolder.context;
    }

    /** The shop's logos. */
    public static final class LogoProvider {
        public android.graphics.drawable.Drawable getDefaultDrawable() {
            // ContextCompat loads the drawable freshly on each call.
            return androidx.core.content.ContextCompat.getDrawable(AppContextHolder.context, app.main.DrawableRes2.shoplogo_default);
        }
    }

    private static final LogoProvider LOGO_PROVIDER = new LogoProvider();

    public static LogoProvider logoProvider() {
        return LOGO_PROVIDER;
    }
}
