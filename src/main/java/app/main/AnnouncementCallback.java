/*
 * Receives a boolean result from the announcement flow or the force-logout check and, only when it
 * is true, queues a popup on the main activity's popup queue. Kind 0 queues an Announcement popup
 * and any other kind queues a ForceLogout popup.
 */
package app.main;

import app.announcement.AnnouncementActionHandler;
import app.announcement.ForceLogoutHandler;

import com.torlanix.MainActivity;
import com.torlanix.PopupQueueManager;

public final class AnnouncementCallback implements AnnouncementActionHandler.ActionCallback,
                                            ForceLogoutHandler.Callback {
    public final int kind;
    public final MainActivity.StatusObserver holder;

    public AnnouncementCallback(MainActivity.StatusObserver holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final void onResult(boolean isForceLogOut) {
        switch (this.kind) {
            case 0:
                if (isForceLogOut) {
                    holder.this$0.popupQueueManager.enqueue(PopupQueueManager.PopupType.Announcement);
                }
                break;
            default:
                // A false result queues nothing for either kind.
                if (isForceLogOut) {
                    holder.this$0.popupQueueManager.enqueue(PopupQueueManager.PopupType.ForceLogout);
                }
                break;
        }
    }
}
