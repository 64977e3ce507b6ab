/*
 * Reads the device's location through the system location service, behind the fine-location
 * permission check. Location counts as enabled when either the GPS provider or the network
 * provider is on.
 */
package com.torlanix.pelsato.newlocation

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import androidx.core.content.ContextCompat

/** The device's location, where the user allows it. */
class LocationManagerV2(private val context: Context) {
    /**
     * This is a getter, so the service is fetched on every use. A null service makes
     * isLocationEnabled answer false and lastLocation answer null.
     */
    private val manager get() = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager?

    fun hasLocationPermission(): Boolean =
        ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED

    fun isLocationEnabled(): Boolean = manager?.let {
        it.isProviderEnabled(LocationManager.GPS_PROVIDER) || it.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    } ?: false

    /**
     * Without the permission this returns null. Otherwise the newest cached fix among the enabled
     * providers wins by timestamp, and null comes back when none is cached.
     */
    @SuppressLint("MissingPermission")
    fun lastLocation(): Location? = if (!hasLocationPermission()) null else manager?.let { m ->
        m.getProviders(true).mapNotNull { m.getLastKnownLocation(it) }.maxByOrNull { it.time }
    }
}
