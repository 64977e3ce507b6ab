/*
 * Stand-in for the shop's sign-in screen, which the first commit does not hold (a sign-in service): the route
 * Router.LOGIN offers the member sign-in, which signs in at once as the member that the stand-in shop hands out,
 * and LINE and Facebook sign-in (through their stand-ins), which open the social sign-up with the new token; the
 * sign-up, once done, signs in as the member that token signed up.
 */
package signin

import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.widget.Button
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import api.LoginApiClient
import app.cms.AppConfig
import com.google.gson.JsonParser
import com.linecorp.linesdk.LoginListener
import com.linecorp.linesdk.auth.LineLoginResult
import com.torlanix.base.ui.component.LineLoginButton
import com.torlanix.module.login.LoginMainActivity
import com.torlanix.module.login.socialsignin.SocialSignInRegisterFragment
import kotlinx.coroutines.launch
import settings.AppSettings
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

object ShopSignIn {
    /** Shows the sign-in choices on the activity of [context]; without one, signs in as the member at once. */
    @JvmStatic
    fun signIn(context: Context) {
        var base = context
        while (base !is AppCompatActivity && base is ContextWrapper) base = base.baseContext
        val activity = base as? AppCompatActivity ?: return signInAsMember(context)
        activity.lifecycleScope.launch {
            val channelId = runCatching {
                LoginApiClient.loginApiService.getLineOAChannelInfo(AppConfig.getShopId()).body()?.data?.loginChannelId
            }.getOrNull()
            val buttons = LinearLayout(activity).apply { orientation = LinearLayout.VERTICAL }
            val dialog = AlertDialog.Builder(activity).setTitle("Sign in").setView(buttons)
                .setPositiveButton("Sign in as a member") { _, _ -> signInAsMember(activity) }.create()
            buttons.addView(LineLoginButton(activity, channelId, object : LoginListener {
                override fun onLoginSuccess(result: LineLoginResult) {
                    result.lineCredential?.accessToken?.tokenString?.let { signUp(activity, it, SocialSignInRegisterFragment.LOGIN_TYPE_LINE) }
                }

                override fun onLoginFailure(result: LineLoginResult?) {
                    Toast.makeText(activity, "LINE sign-in failed", Toast.LENGTH_SHORT).show()
                }
            }).apply {
                text = "LINE"
                setOnClickListener { dialog.dismiss() }
            })
            buttons.addView(Button(activity).apply {
                text = "Facebook"
                setOnClickListener {
                    dialog.dismiss()
                    FacebookLogin.login { signUp(activity, it, SocialSignInRegisterFragment.LOGIN_TYPE_FACEBOOK) }
                }
            })
            dialog.show()
        }
    }

    private fun signUp(context: Context, token: String, type: Int) = context.startActivity(
        Intent(context, LoginMainActivity::class.java)
            .putExtra(LoginMainActivity.EXTRA_ACCESS_TOKEN, token).putExtra(LoginMainActivity.EXTRA_LOGIN_TYPE, type)
    )

    /** Signs in as the member that a social sign-in's [token] signed up (without one, the shop's member), then runs [then]. */
    fun signInAsMember(context: Context, token: String? = null, then: () -> Unit = {}) {
        val app = context.applicationContext
        Thread {
            val memberId = runCatching {
                val query = token?.let { "?accessToken=" + URLEncoder.encode(it, "UTF-8") }.orEmpty()
                val connection = URL(AppSettings.getApiBaseUrl() + "standin/signIn" + query).openConnection() as HttpURLConnection
                connection.requestMethod = "POST"
                val body = connection.inputStream.bufferedReader().use { it.readText() }
                JsonParser.parseString(body).asJsonObject.getAsJsonObject("Data").get("MemberId").asInt
            }.getOrNull()
            Handler(Looper.getMainLooper()).post {
                if (memberId != null) AppConfig.setMemberId(memberId)
                Toast.makeText(app, if (memberId != null) "Signed in" else "Sign-in failed", Toast.LENGTH_SHORT).show()
                then()
            }
        }.start()
    }
}
