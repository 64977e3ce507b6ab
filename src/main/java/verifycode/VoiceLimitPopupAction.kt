/*
 * The same shared DismissDialogListener instance as the SMS limit popup action.
 */
package verifycode

import app.login.dialog.DismissDialogListener

val VoiceLimitPopupAction = DismissDialogListener.INSTANCE
