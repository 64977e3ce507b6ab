/*
 * Handles the offline page's two buttons by kind; any kind other than 0 acts as the member-zone
 * button.
 */
package app

import android.content.Intent
import android.net.Uri
import android.view.View
import app.main.StringResources
import app.main.WelcomePageAction
import com.torlanix.MainActivity
import com.torlanix.WelcomePageActivity
import deeplink.PageType

/** The offline page's buttons: kind 0 reconnects, kind 1 opens the member zone with the member's barcode. */
class OfflineViewClickListener(private val activity: WelcomePageActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        if (kind == 0) {
            WelcomePageAction(activity, 0).invoke()
        } else {
            val scheme = activity.getString(StringResources.ref_scheme)
            activity.startActivity(
                Intent(activity, MainActivity::class.java).setData(Uri.parse("$scheme://${PageType.MemberProfile.name}"))
            )
        }
    }
}
