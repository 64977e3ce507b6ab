package com.google.android.play.core.appupdate;

import android.app.Activity;
import android.content.IntentSender;

import com.google.android.play.core.tasks.Task;

/**
 * Stand-in for Play Core's in-app update service, which needs the Play Store: with no store on this
 * machine it reports that no update is available (unless a test sets {@link #offered}), and runs no update
 * flow: it only keeps the request codes of the flows asked for.
 */
public class AppUpdateManager {
    /** The update the store offers. */
    public static AppUpdateInfo offered = new AppUpdateInfo(1, false, false);
    /** The request codes of the update flows asked for. */
    public static final java.util.List<Integer> requested = new java.util.ArrayList<>();

    public Task<AppUpdateInfo> getAppUpdateInfo() {
        Task<AppUpdateInfo> task = new Task<>();
        task.setResult(offered);
        return task;
    }

    public boolean startUpdateFlowForResult(AppUpdateInfo info, int updateType, Activity activity, int requestCode)
            throws IntentSender.SendIntentException {
        requested.add(requestCode);
        return false;
    }
}
