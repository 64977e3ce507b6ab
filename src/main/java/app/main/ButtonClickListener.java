/*
 * Dialog button listener with three shared instances chosen by mode: CANCEL cancels the dialog,
 * DISMISS dismisses it, and NOOP does nothing. Any mode other than 0 or 1 behaves like NOOP.
 */
package app.main;

import android.content.DialogInterface;

public final class ButtonClickListener implements DialogInterface.OnClickListener {
    public static final ButtonClickListener CANCEL = new ButtonClickListener(0);
    public static final ButtonClickListener DISMISS = new ButtonClickListener(1);
    public static final ButtonClickListener NOOP = new ButtonClickListener(2);

    public final int mode;

    public ButtonClickListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0:
                // cancel also fires any cancel listener before the dialog is dismissed, while
                // dismiss fires only dismiss listeners.
                dialog.cancel();
                break;
            case 1:
                dialog.dismiss();
                break;
            default:
                // noop
                break;
        }
    }
}
