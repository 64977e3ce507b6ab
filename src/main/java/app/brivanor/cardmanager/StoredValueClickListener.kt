/*
 * Routes any click to the wallet fragment; with no router instance, nothing happens.
 */
package app.brivanor.cardmanager

import android.view.View
import com.torlanix.nineyirouter.NyRouter

object StoredValueClickListener : View.OnClickListener {
    override fun onClick(view: View) {
        NyRouter.instance?.build("com.torlanix.base.router.args.WalletFragment")?.navigate(view.context, null)
    }
}
