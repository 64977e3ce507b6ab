/*
 * Opens the system app-details settings screen for this app's package, using the helper's context
 * to start the activity.
 */
package backinstock.helper

import android.content.Intent
import android.net.Uri
import android.provider.Settings

class OpenAppSettingsLambda(private val helper: BackInStockHelper) : () -> Unit {

    override operator fun invoke() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", helper.context.packageName, null))
        helper.context.startActivity(intent)
    }
}
