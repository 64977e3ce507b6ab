/*
 * Bridges permission-helper callbacks to the address-select fragment. Both grant and denial report
 * back through onLocationPermissionResult, a retry reruns the supplied request, and an indefinite
 * snackbar prompts for location access.
 */
package app.retailstore.delivery

import sn.Permission
import app.snackbar.SnackbarStyle
import com.google.android.material.snackbar.Snackbar
import com.torlanix.base.helper.PermissionHelper.PermissionRequestCallback
import com.torlanix.px.selectstore.delivery.RetailStoreAddressSelectFragment
import app.main.StringRes2

class LocationPermissionCallback(private val fragment: RetailStoreAddressSelectFragment): PermissionRequestCallback {
    override fun onPermissionGranted() {
        fragment.onLocationPermissionResult()
    }

    override fun onPermissionDenied(permission: Permission) {
        fragment.onLocationPermissionResult()
    }

    override fun onRationaleShown(requestAgainInvokable: () -> Unit) {
    }

    override fun showLocationPermissionSnackbar() {
        val fragment = this.fragment
        // The flag makes the snackbar one-shot: it is cleared before showing, so later calls
        // return here until the fragment sets it true again.
        if (!fragment.shouldShowPermissionSnackbar) {
            return
        }

        fragment.shouldShowPermissionSnackbar = false

        // The snackbar is kept in fragment.permissionSnackbar; LENGTH_INDEFINITE keeps it on
        // screen until it is dismissed or its action fires.
        fragment.permissionSnackbar = Snackbar.make(fragment.rootView, StringRes2.location_permission_snackbar_allow_position_info, Snackbar.LENGTH_INDEFINITE).apply {
            setAction(fragment.getString(StringRes2.ok), AddressSelectClickListener(fragment, 4))
        }.also {
            SnackbarStyle.decorate(it)
            it.show()
        }
    }

    override fun retryPermissionRequest(requestAgainInvokable: () -> Unit) {
        requestAgainInvokable.invoke()
    }
}
