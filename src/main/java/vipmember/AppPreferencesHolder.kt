package vipmember

import android.content.Context
import app.main.AppContextHolder

/** The signed-in member's stored details ("com.login.member.*"). */
class AppPreferencesHolder(context: Context?) {
    val preferences = (context ?: AppContextHolder.context).getSharedPreferences("com.login.member", Context.MODE_PRIVATE)
}
