/*
 * Reads the access token from the member preferences file on each call. A missing or null value
 * reads as empty, so hasToken is then false; both factories return a new instance.
 */
package request

import android.content.Context

/** The signed-in member's access token, kept in the member's preferences. */
class TokenProvider private constructor(context: Context) {
    private val prefs = context.applicationContext.getSharedPreferences("com.torlanix.member", Context.MODE_PRIVATE)

    fun getToken(): String = prefs.getString("token", "") ?: ""

    fun hasToken(): Boolean = getToken().isNotEmpty()

    companion object {
        @JvmStatic
        fun getInstance(context: Context): TokenProvider = TokenProvider(context)

        fun from(context: Context) = TokenProvider(context)
    }
}
