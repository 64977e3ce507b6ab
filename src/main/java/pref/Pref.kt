package pref

import android.content.SharedPreferences
import kotlin.reflect.KProperty

/** A boolean preference read through property delegation. */
class Pref(private val prefs: SharedPreferences, private val key: String, private val default: Boolean) {
    operator fun getValue(thisRef: Any?, property: KProperty<*>): Boolean = prefs.getBoolean(key, default)
}
