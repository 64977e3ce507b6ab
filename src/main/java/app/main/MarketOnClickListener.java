/*
 * Dialog button listener for an update prompt. When an update is required it defers to the
 * callback's onConfirm; otherwise it opens the market details page for the stored package and
 * finishes the activity.
 */
package app.main;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.torlanix.MainActivity;

import common.AlertCallback;

public class MarketOnClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    public final Boolean isUpdateRequired;
    public final AlertCallback callback;
    public final String packageName;

    public MarketOnClickListener(MainActivity activity,
                                Boolean isUpdateRequired, AlertCallback callback, String packageName) {
        this.activity = activity;
        this.isUpdateRequired = isUpdateRequired;
        this.callback = callback;
        this.packageName = packageName;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        // The Boolean is unboxed here, so it must be non-null.
        if (isUpdateRequired) {
            callback.onConfirm();
        } else {
            final Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://details?id=" + packageName));
            activity.startActivity(intent);
            // Unlike UpdateCheckClickListener, this path also finishes the activity after
            // launching the store view.
            activity.finish();
        }
    }
}
