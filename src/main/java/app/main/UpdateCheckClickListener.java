/*
 * Dialog button listener for an update prompt. A required update goes to the callback's onConfirm.
 * Otherwise, for the app's own package with the in-app update setting on, it requests update info
 * and lets UpdateSuccessListener start the flow; in every other case it opens the market details
 * page. The activity stays open, unlike with MarketOnClickListener.
 */
package app.main;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import app.cms.AppConfig;

import com.torlanix.MainActivity;

import common.AlertCallback;
import settings.FeatureSettings;

public class UpdateCheckClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public final Boolean isUpdateRequired;
    public final AlertCallback callback;
    public final String packageName;

    public UpdateCheckClickListener(MainActivity activity,
                                Boolean isUpdateRequired, AlertCallback callback, String packageName) {
        this.activity = activity;
        this.isUpdateRequired = isUpdateRequired;
        this.callback = callback;
        this.packageName = packageName;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        if (isUpdateRequired) {
            callback.onConfirm();
        } else {
            AppConfig config = AppConfig.INSTANCE;
            // In-app update is tried only for the app's own package, so any other package name
            // goes straight to the market page.
            if (packageName.equals(config.getPackageName())) {
                FeatureSettings settings = config.getFeatureSettings();
                // The setting is read through its property delegate using index 3 of
                // delegatedProperties, and the result is unboxed, so it must be non-null.
                if ((Boolean) settings.inAppUpdateDelegate.getValue(settings, FeatureSettings.delegatedProperties[3])) {
                    activity.appUpdateManager.getAppUpdateInfo()
                            .addOnSuccessListener(new UpdateSuccessListener(activity, 2))
                            .addOnFailureListener(androidx.constraintlayout.core.state.UpdateCheckFailureLogger.LISTENER);
                    // Returning here skips the market fallback even if the info request later
                    // fails; a failure goes only to the failure logger.
                    return;
                }
            }
            final Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://details?id=" + packageName));
            activity.startActivity(intent);
        }
    }
}
