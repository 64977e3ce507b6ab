/*
 * Implements ResourceProvider by reading the static fields of AppContextHolder, so it works only
 * after that holder has been constructed. The holder passed to the constructor is not stored, and
 * the app name is a fixed string.
 */
package app.main;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import core.ResourceProvider;

public class AppResourceProvider implements ResourceProvider {
    public AppResourceProvider(AppContextHolder holder) {}

    @Override
    public Resources getResources() {
        return AppContextHolder.context.getResources();
    }

    @Override
    public Drawable getNavigationLogo() {
        // The logos are read from the application's resources, while getResources uses the stored
        // context; the holder's constructor sets both to the same application.
        return AppContextHolder.application.getResources().getDrawable(Drawables.logo_nav);
    }

    @Override
    public Drawable getBrandLogo() {
        return AppContextHolder.application.getResources().getDrawable(Drawables.shoplogo_brand);
    }

    @Override
    public Context getContext() {
        return AppContextHolder.context;
    }

    @Override
    public String getAppName() {
        return "Shopfront";
    }
}
