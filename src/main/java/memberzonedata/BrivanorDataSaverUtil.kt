package memberzonedata

import app.brivanor.rules.BrivanorDataSaver

/** Keeps one member zone part as JSON in the member zone's disk cache. */
object BrivanorDataSaverUtil {
    fun saveJson(saver: BrivanorDataSaver, key: String, json: String?) = saver.prefs.edit().putString(key, json).apply()
}
