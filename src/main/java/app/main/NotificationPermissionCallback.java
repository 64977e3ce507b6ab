/*
 * Permission callback used when the main activity requests the post-notifications permission. Only
 * completion does anything, writing a true flag under a fixed preference key; every other event is
 * ignored.
 */
package app.main;

import androidx.annotation.NonNull;

import com.torlanix.MainActivity;
import com.torlanix.base.helper.PermissionHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import permission.PermissionState;

/**
 * 遠端推播授權通知
 */
public class NotificationPermissionCallback implements PermissionHelper.PermissionCallback {

    public final MainActivity activity;

    public NotificationPermissionCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {
        // The flag is written in onComplete rather than onPermissionGranted, so recording it does
        // not depend on the grant handler being called.
        com.facebook.login.DefaultPreferenceFlagWriter.put(activity.context, "com.torlanix.reuqest.post.notification.permission", true);
    }

    @Override
    public void onPermissionGranted() {}

    @Override
    public void onShowRationale(@NonNull Function0<Unit> function) {}

    @Override
    public void onShowSettings(@NonNull Function0<Unit> function) {}

    @Override
    public void onStateChanged(@NonNull PermissionState state) {}

    @Override
    public void onPermissionDenied() {}

}
