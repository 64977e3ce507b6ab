/*
 * Points at the shared DismissDialogListener instance, the same one the voice limit popup uses.
 */
package verifycode

import app.login.dialog.DismissDialogListener

val SmsLimitPopupAction = DismissDialogListener.INSTANCE
