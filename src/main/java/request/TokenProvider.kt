package request

import android.content.Context

/** The signed-in member's access token, kept in preferences. */
class TokenProvider private constructor(context: Context) {
    private val prefs = context.applicationContext.getSharedPreferences("com.torlanix.token", Context.MODE_PRIVATE)

    fun getToken(): String = prefs.getString("token", "") ?: ""

    fun hasToken(): Boolean = getToken().isNotEmpty()

    companion object {
        @JvmStatic
        fun getInstance(context: Context): TokenProvider = TokenProvider(context)

        @JvmStatic
        fun from(context: Context): TokenProvider = getInstance(context)
    }
}
