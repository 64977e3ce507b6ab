/*
 * Tells the fragment that store info has loaded, then may show a retail store popup dialog. The
 * dialog shows only when popupInfo is non-null, its enabled flag is set, and
 * DateTimeUtils.isExpired accepts the last-shown time. That time is kept in the tracking logger's
 * shared preferences, and a stored zero reaches isExpired as null.
 */
package app.cms.adapter

import androidx.appcompat.app.AlertDialog
import app.extensions.DateTimeUtils
import app.main.StringRes2
import app.retailstore.PopupInfo
import app.tracking.TrackingLogger
import com.torlanix.cms.CustomPageFragment

suspend fun CustomPageFragment.PxRetailPopupCoroutine(popupInfo: PopupInfo?) {
    // Runs before the null check, so the fragment is notified even when popupInfo is null.
    onPxRetailStoreInfoLoaded()

    popupInfo?.run {
        val trackingLogger = TrackingLogger.getInstance(requireContext())
        // A stored time of 0 means the popup has not been shown yet
        if (enabled && DateTimeUtils.isExpired(
                trackingLogger.preferences().getLong(
                    "com.torlanix.shareprefs.px.retail.store.page.popup.time",
                    0L
                ).takeIf { it != 0L }
            )
        ) {
            // The show time is saved before the dialog appears, so the next call checks against
            // it. commit() writes synchronously on the calling thread.
            val time = System.currentTimeMillis()
            trackingLogger.preferences().edit().putLong(
                "com.torlanix.shareprefs.px.retail.store.page.popup.time",
                time
            ).commit()

            // A null positive-button listener means tapping the button only dismisses the dialog.
            AlertDialog.Builder(requireContext())
                .setTitle(popupInfo.title).setMessage(popupInfo.message)
                .setPositiveButton(requireContext().getString(StringRes2.dialog_i_know), null)
                .show()
        }
    }
}
