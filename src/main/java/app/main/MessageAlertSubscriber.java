/*
 * Observes AppUpdateNotice values and shows MainActivity's message alert whether or not the
 * request succeeds. A notice supplies the package name and message; an error is logged and
 * replaced by AppConfig's package name and update message. It mirrors ErrorAlertSubscriber except
 * for the alert method it calls.
 */
package app.main;

import android.app.AlertDialog;

import app.cms.AppConfig;

import com.torlanix.MainActivity;

import rx.ApiObserver;
import app.log.ErrorLogger;
import common.AlertCallback;
import notice.AppUpdateNotice;

public class MessageAlertSubscriber extends ApiObserver<AppUpdateNotice> {

    public final MainActivity activity;
    public final AlertDialog.Builder builder;
    public final AlertCallback callback;

    public MessageAlertSubscriber(MainActivity activity, AlertDialog.Builder builder, AlertCallback callback) {
        super();
        this.activity = activity;
        this.builder = builder;
        this.callback = callback;
    }

    @Override
    public void onError(Throwable e) {
        ErrorLogger.log(e);
        MainActivity.showMessageAlert(activity, AppConfig.INSTANCE.getPackageName(),
                AppConfig.INSTANCE.getUpdateMessage(), builder, callback);
    }

    @Override
    public void onNext(AppUpdateNotice messageAlert) {
        MainActivity.showMessageAlert(activity, messageAlert.packageName, messageAlert.message, builder, callback);
    }

}
