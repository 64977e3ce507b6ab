/*
 * Handles the outcomes of the fragment's location permission request. A grant starts a location
 * request, while denial and cancellation do nothing. A rationale shows an indefinite snackbar,
 * unless the tracker already reports it as shown. Its OK action passes the re-request callback to
 * a click listener. Requesting again re-requests location only if location was requested and
 * either permission or the location setting is missing.
 */
package app.pelsato.location

import com.google.android.material.snackbar.Snackbar
import com.torlanix.base.helper.PermissionHelper
import com.torlanix.pelsato.newlocation.O2OLocationListFragment
import app.main.StringRes2
import a8.SnackbarHelper
import ff.ReminderLinkClickListener
import sn.Permission
import vk.SnackbarEvent

class LocationPermissionCallback(
    val fragment: O2OLocationListFragment,
) : PermissionHelper.PermissionRequestCallback {

    override fun onPermissionGranted(permission: Permission) {
        fragment.requestLocation()
    }

    override fun onPermissionDenied() {
    }

    override fun onPermissionCancelled() {
    }

    override fun onShowRationale(requestAgainInvokable: () -> Unit) {
        val tracker = PageTracker.getInstance()
        val name = SnackbarShownCallback::class.java.simpleName
        // Skipped once the tracker reports the shown callback's simple name as shown.
        if (!tracker.isShown(name)) {
            val parent = fragment.parentFragment
            // The parent fragment's view is preferred, and the fragment's own view is the
            // fallback.
            val view = parent?.getView() ?: fragment.getView()
            if (view != null) {
                // Snackbar.LENGTH_INDEFINITE keeps it until dismissed or OK is
                // tapped. The OK listener receives requestAgainInvokable.
                fragment.snackbar = Snackbar.make(view, StringRes2.location_permission_snackbar_allow_position_info, Snackbar.LENGTH_INDEFINITE).setAction(fragment.getString(StringRes2.ok), ReminderLinkClickListener(fragment, requestAgainInvokable)).addCallback(SnackbarShownCallback(fragment))
            }
            // When neither view exists, no new snackbar is built, and any snackbar already held in
            // the fragment field is dismissed and shown again.
            val created = fragment.snackbar
            if (created != null) {
                SnackbarHelper.dismiss(created)
            }
            fragment.snackbar?.show()
        }
    }

    /**
     * requestAgainInvokable is not used here.
     */
    override fun onRequestAgain(requestAgainInvokable: () -> Unit) {
        if (fragment.isLocationRequested) {
            if (!fragment.locationManagerV2.hasLocationPermission() || !fragment.isLocationEnabled) {
                fragment.requestLocation()
            }
        }
    }


    class SnackbarShownCallback(
        val fragment: O2OLocationListFragment,
    ) : O2OLocationListFragment.SnackbarCallback() {

        override fun onShown(snackbar: Snackbar) {
            // Stores the same simple name that onShowRationale checks, so once this runs the
            // rationale is skipped from then on.
            PageTracker.getInstance().snackbarPages[SnackbarShownCallback::class.java.simpleName] = true
            fragment.snackbarEvents?.onNext(SnackbarEvent(snackbar, true))
        }
    }
}
