/*
 * Stand-in for the shop's sign-in screen, which the first commit does not hold (a sign-in service): the route
 * Router.LOGIN signs the member in at once as the member that the stand-in shop hands out.
 */
package signin

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import app.cms.AppConfig
import com.google.gson.JsonParser
import settings.AppSettings
import java.net.HttpURLConnection
import java.net.URL

object ShopSignIn {
    @JvmStatic
    fun signIn(context: Context) {
        val app = context.applicationContext
        Thread {
            val memberId = runCatching {
                val connection = URL(AppSettings.getApiBaseUrl() + "standin/signIn").openConnection() as HttpURLConnection
                connection.requestMethod = "POST"
                val body = connection.inputStream.bufferedReader().use { it.readText() }
                JsonParser.parseString(body).asJsonObject.getAsJsonObject("Data").get("MemberId").asInt
            }.getOrNull()
            Handler(Looper.getMainLooper()).post {
                if (memberId != null) AppConfig.setMemberId(memberId)
                Toast.makeText(app, if (memberId != null) "Signed in" else "Sign-in failed", Toast.LENGTH_SHORT).show()
            }
        }.start()
    }
}
