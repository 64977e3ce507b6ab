/*
 * Loads the outer point for a shop and binds it, along with the fragment's brand data, to the
 * fragment's progress dialog. If fetching or binding throws, the error may be logged, and the
 * dialog is shown and bound without an outer point.
 */
package app.shopmain

import com.torlanix.shopapp.ShopMainFragmentV2
import app.log.ErrorLogger

class BrandOuterPointCoroutine(
    private val fragment: ShopMainFragmentV2,
    private val shopId: String,
    private val showErrors: Boolean
) {

    suspend fun run() {
        try {
            // With no progress dialog there is nothing to bind, so the method returns before any
            // fetch.
            val dialog = fragment.progressDialog ?: return

            val activity = fragment.activity

            val brandData = fragment.brandData

            // This returns null for API0002 and throws on any other non-success code, which lands
            // in the catch below.
            val op = ShopMainFragmentV2.getShopMainRepo(fragment).fetchOuterPoint(shopId)

            dialog.bind(activity, brandData, op)
        } catch (t: Throwable) {
            if (showErrors) {
                ErrorLogger.log(t)
            }

            // Without an outer point, the dialog is still shown with the brand data alone
            val brandData = fragment.brandData ?: return

            fragment.progressDialog?.show()
            fragment.progressDialog?.bind(fragment.activity, brandData, null)
        }
    }
}
