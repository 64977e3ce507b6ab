/*
 * Keeps, per PopupRecordType name, the time the popup last showed in private shared preferences.
 * recordShown stores the current time.
 */
package com.torlanix.base.helper

import android.content.Context
import util.DateUtils

/** Which once-a-day popups have shown today. */
class PopupShowRecord(context: Context) {
    private val prefs = context.getSharedPreferences("com.torlanix.popup.record", Context.MODE_PRIVATE)

    /**
     * A type never recorded reads 0 and is passed as null. The result is the negation of
     * DateUtils.isExpired on the stored time.
     */
    fun hasShownToday(type: PopupRecordType): Boolean = !DateUtils.isExpired(prefs.getLong(type.name, 0L).takeIf { it != 0L })

    fun recordShown(type: PopupRecordType) = prefs.edit().putLong(type.name, System.currentTimeMillis()).apply()
}
