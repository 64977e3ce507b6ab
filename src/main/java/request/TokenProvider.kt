package request

import android.content.Context

/** The signed-in member's token, kept in the member's preferences. */
class TokenProvider private constructor(private val context: Context) {
    fun getToken(): String = context.getSharedPreferences("com.torlanix.member", Context.MODE_PRIVATE).getString("token", "")!!

    companion object {
        fun from(context: Context) = TokenProvider(context)
    }
}
