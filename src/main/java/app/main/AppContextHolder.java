/*
 * Keeps the application, its context and the current activity in static fields so code without a
 * Context can reach resources. The constructor must run before getAppResources or getContext,
 * which otherwise read a null context.
 */
package app.main;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Resources;

import app.cms.adapter.CmsService;

public class AppContextHolder {
    public static AppContextHolder instance;
    public static Application application;
    public static Context context;
    public static Activity activity;
    public CmsService service;

    public AppContextHolder(Application application) {
        instance = this;
        AppContextHolder.application = application;
        context = application;
    }

    public static Resources getAppResources() {
        return context.getResources();
    }

    public static Context getContext() {
        return context;
    }
}
