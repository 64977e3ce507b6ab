/*
 * Receives app update info and, when the update state and allowed type fit, starts the update flow
 * for result from the main activity. The int given to the constructor is not stored.
 */
package app.main;

import android.content.IntentSender;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.tasks.OnSuccessListener;
import com.torlanix.MainActivity;
import com.torlanix.activity.NyBaseActionBarActivity;

import dialog.DialogHelper;

public final class UpdateSuccessListener implements
        DialogHelper.DialogCallback,
        OnSuccessListener<AppUpdateInfo> {

    public final MainActivity activity;

    public UpdateSuccessListener(MainActivity activity, int k) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(AppUpdateInfo object) {
        NyBaseActionBarActivity a = this.activity;

        // 2/3: 有可用更新或更新進行中；0: 允許彈性更新
        if ((object.updateAvailability() == 2 || object.updateAvailability() == 3) && object.isUpdateTypeAllowed(0)) {
            try {
                // The result returns to the activity under request code 108, so its result
                // handling must check the same code.
                a.appUpdateManager.startUpdateFlowForResult(object, 0, a, 108);
            } catch (IntentSender.SendIntentException e) {
                // A failed launch is printed and otherwise ignored, leaving no update flow
                // running.
                e.printStackTrace();
            }
        }
    }
}
