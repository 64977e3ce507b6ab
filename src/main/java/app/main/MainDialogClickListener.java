/*
 * A click on any dialog button asks the activity's popup queue to process its next popup; which
 * button was pressed is ignored.
 */
package app.main;

import android.content.DialogInterface;

import com.torlanix.MainActivity;

public class MainDialogClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public MainDialogClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.popupQueueManager.processNext();
    }
}
