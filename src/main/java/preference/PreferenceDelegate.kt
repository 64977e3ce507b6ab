/*
 * Backs a Long property with a preferences entry. A read returns the default while the key is
 * absent, and a write saves in the background.
 */
package preference

import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** A Long property kept in preferences under key. */
class PreferenceDelegate(
    private val prefs: SharedPreferences,
    private val key: String,
    private val default: Long,
) : ReadWriteProperty<Any?, Long> {
    override fun getValue(thisRef: Any?, property: KProperty<*>): Long = prefs.getLong(key, default)

    /**
     * apply updates memory at once and writes to disk later, so a read right after sees the new
     * value.
     */
    override fun setValue(thisRef: Any?, property: KProperty<*>, value: Long) = prefs.edit().putLong(key, value).apply()
}
