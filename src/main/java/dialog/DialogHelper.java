package dialog;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import app.cytero.CyteRoDownloadPresenter;

/** The app's plain dialogs. */
public final class DialogHelper {
    private DialogHelper() {
    }

    /** A message with OK (runs the listener) and Cancel. */
    public static AlertDialog showConfirmDialog(Context context, String message, DialogInterface.OnClickListener onConfirm) {
        return new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, onConfirm)
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /** A dialog with up to two buttons; null texts leave a part out. */
    public static AlertDialog show(Context context, String title, String message, String positiveText,
                                   DialogInterface.OnClickListener positiveListener, String negativeText,
                                   DialogInterface.OnClickListener negativeListener, boolean cancelable,
                                   DialogInterface.OnDismissListener dismissListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setCancelable(cancelable).setOnDismissListener(dismissListener);
        if (positiveText != null) {
            builder.setPositiveButton(positiveText, positiveListener);
        }
        if (negativeText != null) {
            builder.setNegativeButton(negativeText, negativeListener);
        }
        return builder.show();
    }

    /** A message with one button that runs the listener; a cancelable one also closes with Back. */
    public static AlertDialog createDialog(Context context, String message, boolean cancelable, String positiveText,
            DialogInterface.OnClickListener listener) {
        return new AlertDialog.Builder(context).setMessage(message).setCancelable(cancelable)
                .setPositiveButton(positiveText, listener).create();
    }

    /** A titled message with OK, which runs the listener. */
    public static AlertDialog showAlert(Context context, String title, String message, DialogInterface.OnClickListener listener) {
        return new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton(android.R.string.ok, listener).show();
    }

    /** Told when a start-up dialog (update, first-download coupon) is done. */
    public interface DialogCallback extends CyteRoDownloadPresenter.DialogCallback {
    }

    /** A dialog that shows [view]. */
    public static AlertDialog createDialog(Context context, android.view.View view) {
        return new AlertDialog.Builder(context).setView(view).create();
    }
}
