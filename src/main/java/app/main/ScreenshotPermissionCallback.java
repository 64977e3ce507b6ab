/*
 * Permission callback for screenshot detection, reached through MainActivityHolder. It invokes the
 * rationale function unless the activity's skipPermissionPrompt is set, and on completion writes a
 * true preference flag under its own key. Other events are ignored.
 */
package app.main;

import androidx.annotation.NonNull;

import com.torlanix.base.helper.PermissionHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import permission.PermissionState;

public class ScreenshotPermissionCallback implements PermissionHelper.PermissionCallback {

    public final MainActivityHolder holder;

    public ScreenshotPermissionCallback(MainActivityHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onShowRationale(@NonNull Function0<Unit> function) {
        if (!holder.activity.skipPermissionPrompt) {
            function.invoke();
        }
    }

    @Override
    public void onComplete() {
        com.facebook.login.DefaultPreferenceFlagWriter.put(holder.activity.context, "com.torlanix.reuqest.screenshot.detect.permission", true);
    }

    @Override
    public void onPermissionGranted() {}

    @Override
    public void onShowSettings(@NonNull Function0<Unit> function) {}

    @Override
    public void onStateChanged(@NonNull PermissionState state) {}

    @Override
    public void onPermissionDenied() {}
}
