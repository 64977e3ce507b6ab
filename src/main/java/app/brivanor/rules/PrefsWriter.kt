/*
 * Stores the string in the saver's prefs without waiting; a null value removes the key.
 */
package app.brivanor.rules

object PrefsWriter {
    @JvmStatic
    fun put(saver: BrivanorDataSaver, key: String, value: String?) = saver.prefs.edit().putString(key, value).apply()
}
