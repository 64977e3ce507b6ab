/*
 * Handles one runtime permission per request. An already-granted permission is reported at once,
 * with no system dialog. Otherwise the callback is kept in pending until the activity forwards the
 * result, which must carry REQUEST_CODE. The second requestPermission adapts the fuller
 * PermissionCallback to the lighter PermissionRequestCallback.
 */
package com.torlanix.base.helper

import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import permission.PermissionState

/**
 * Asks for one runtime permission at a time and reports to its callback. The activity hands its
 * permission results to onRequestPermissionsResult.
 */
class PermissionHelper {

    interface PermissionCallback {
        fun onComplete()
        fun onPermissionGranted()
        fun onShowRationale(function: () -> Unit)
        fun onShowSettings(function: () -> Unit)
        fun onStateChanged(state: PermissionState)
        fun onPermissionDenied()
    }

    /** What a screen hears of one permission request: granted, denied, cancelled, or a rationale to show first. */
    interface PermissionRequestCallback {
        fun onPermissionGranted(permission: sn.Permission) {}
        fun onPermissionDenied() {}
        fun onPermissionCancelled() {}
        fun onShowRationale(requestAgainInvokable: () -> Unit) {}
        fun onRequestAgain(requestAgainInvokable: () -> Unit) {}
        fun onPermissionGranted() {}
        fun onPermissionDenied(permission: sn.Permission) {}
        fun onRationaleShown(requestAgainInvokable: () -> Unit) {}
        fun showLocationPermissionSnackbar() {}
        fun retryPermissionRequest(requestAgainInvokable: () -> Unit) {}
    }

    /**
     * Only one request is tracked; a new request replaces an unanswered one.
     */
    private var pending: PermissionCallback? = null

    fun requestPermission(activity: Activity, callback: PermissionCallback, permission: String) {
        // The granted path reports Granted, onPermissionGranted and onComplete synchronously and
        // leaves pending as it was.
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            callback.onStateChanged(PermissionState.Granted)
            callback.onPermissionGranted()
            callback.onComplete()
            return
        }
        pending = callback
        val request = { ActivityCompat.requestPermissions(activity, arrayOf(permission), REQUEST_CODE) }
        callback.onStateChanged(PermissionState.Requesting)
        // When a rationale is due, the system request only happens if the caller invokes the
        // function it was given. Until then, pending waits.
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
            callback.onShowRationale(request)
        } else {
            request()
        }
    }

    fun onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
        // A result with nothing pending is ignored. A result with another code is ignored too, and
        // in that case pending is kept.
        val callback = pending ?: return
        if (requestCode != REQUEST_CODE) return
        pending = null
        // Only the first result is read, since one permission is requested. An empty array, as
        // from an interrupted request, counts as denied.
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            callback.onStateChanged(PermissionState.Granted)
            callback.onPermissionGranted()
        } else {
            callback.onStateChanged(PermissionState.Denied)
            callback.onPermissionDenied()
        }
        callback.onComplete()
    }

    companion object {
        const val REQUEST_CODE = 4301
        const val POST_NOTIFICATIONS = "android.permission.POST_NOTIFICATIONS"
        const val DETECT_SCREEN_CAPTURE = "android.permission.DETECT_SCREEN_CAPTURE"
    }

    /** Asks for [permission] and reports to [callback]; a screen coming back can ask again through onRequestAgain. */
    fun requestPermission(activity: Activity, callback: PermissionRequestCallback, permission: sn.Permission) {
        // The adapter drops the state and completion events. A grant passes the requested
        // permission back, and onShowSettings is forwarded as onRequestAgain.
        requestPermission(activity, object : PermissionCallback {
            override fun onComplete() {}
            override fun onPermissionGranted() = callback.onPermissionGranted(permission)
            override fun onShowRationale(function: () -> Unit) = callback.onShowRationale(function)
            override fun onShowSettings(function: () -> Unit) = callback.onRequestAgain(function)
            override fun onStateChanged(state: PermissionState) {}
            override fun onPermissionDenied() = callback.onPermissionDenied()
        }, permission.manifestName)
    }
}
