package zenmetix

import app.brivanor.rules.BrivanorDataSaver

/** Keeps one member zone part as JSON in the member zone's disk cache. */
fun BrivanorDataSaver.saveJson(key: String, json: String?) = prefs.edit().putString(key, json).apply()
