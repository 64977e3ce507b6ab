/*
 * Packs two welcome-page actions into one Function0 chosen by kind. Kind 0 shows the offline
 * view's content and starts navigation; any other kind runs a new AppUpdateChecker against the
 * activity. Both paths return Unit.
 */
package app.main;

import android.view.View;

import com.torlanix.WelcomePageActivity;

import appupdate.AppUpdateChecker;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class WelcomePageAction implements Function0<Unit> {
    public final int kind;
    public final WelcomePageActivity activity;

    public WelcomePageAction(WelcomePageActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Unit invoke() {
        WelcomePageActivity a = this.activity;
        switch (this.kind) {
            case 0:
                a.offlineView.contentView.setVisibility(View.VISIBLE);
                a.startNavigation();
                break;
            default:
                new AppUpdateChecker().check(a);
                break;
        }
        return Unit.INSTANCE;
    }
}
