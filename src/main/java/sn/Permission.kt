package sn

import android.Manifest

/** A runtime permission the app asks for. */
enum class Permission(val manifestName: String) {
    Location(Manifest.permission.ACCESS_FINE_LOCATION)
}
