/*
 * Keeps the member's name, country code and cellphone in the private "com.login.member"
 * preferences, whatever context it is given.
 */
package vipmember

import android.content.Context
import app.main.AppContextHolder

/** The signed-in member's stored details ("com.login.member.*"). */
class AppPreferencesHolder(context: Context?) {
    /**
     * A null context falls back to the application context; context below makes the same choice.
     */
    val preferences = (context ?: AppContextHolder.context).getSharedPreferences("com.login.member", Context.MODE_PRIVATE)

    fun saveFullName(name: String?) = preferences.edit().putString("com.login.member.fullname", name ?: "").apply()

    fun getCellphone(): String = preferences.getString("com.login.member.cellphone", "") ?: ""

    fun getCountryCode(): String = preferences.getString("com.login.member.country.code", "") ?: ""

    /**
     * Both keys go in one edit, and apply() writes in the background. Null is stored as "", so a
     * getter returns "" whether a value was never saved or saved as null.
     */
    fun saveCountryAndCellphone(countryCode: String?, cellphone: String?) = preferences.edit()
        .putString("com.login.member.country.code", countryCode ?: "")
        .putString("com.login.member.cellphone", cellphone ?: "")
        .apply()

    val context: Context = context ?: AppContextHolder.context

    val sharedPreferences get() = preferences
}
