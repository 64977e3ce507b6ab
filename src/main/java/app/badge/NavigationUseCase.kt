package app.badge

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.route.ActivityBuilder
import com.torlanix.data.model.customui.NavigationAction

/** Opens what a bar icon's action names: a link in the browser, or the main screen's tab for it. */
class NavigationUseCase(private val context: Context) {
    fun navigate(action: NavigationAction, url: String?) {
        val intent = when (action) {
            NavigationAction.None -> return
            NavigationAction.NavToCustomUrl -> Intent(Intent.ACTION_VIEW, Uri.parse(url ?: return))
            else -> Intent().setClassName(context, "com.torlanix.MainActivity").putExtra(EXTRA_ACTION, action.value)
        }
        val builder = ActivityBuilder(intent)
        ActivityConfigLambda(builder)
        if (context !is android.app.Activity) builder.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(builder.intent)
        } catch (e: ActivityNotFoundException) {
            app.log.ErrorLogger.log(e)
        }
    }

    companion object {
        /** The extra that tells the main screen which tab an icon asked for. */
        const val EXTRA_ACTION = "com.torlanix.navigation.action"
    }
}
