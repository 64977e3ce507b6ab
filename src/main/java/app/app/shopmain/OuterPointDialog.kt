/*
 * Builds and shows a popup of the brand's outer points and link texts, and keeps the last dialog
 * it built. bind drops any line whose source is null and replaces the earlier dialog. show only
 * shows again what bind last built.
 */
package app.shopmain

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import app.main.StringRes2
import com.torlanix.data.model.brand.CustomizeBrandData
import com.torlanix.data.model.brand.OuterPoint

/** The brand's outer-point popup: the member's partner points (when known) and the brand's links. */
class OuterPointDialog {
    var dialog: AlertDialog? = null
        private set

    fun bind(activity: Activity?, brandData: CustomizeBrandData?, outerPoint: OuterPoint?) {
        activity ?: return
        val lines = listOfNotNull(
            outerPoint?.let { activity.getString(StringRes2.shop_main_outer_point, it.Point) },
            brandData?.OuterUserPoint?.DisplayText,
            brandData?.VipMemberCustomLinkGroup01?.DisplayText,
            brandData?.VipMemberCustomLinkGroup02?.DisplayText,
        )
        // Dismissing the earlier dialog first stops a second bind from stacking two popups.
        dialog?.dismiss()
        dialog = AlertDialog.Builder(activity).setTitle(StringRes2.shop_main_outer_point_title)
            .setMessage(lines.joinToString("\n")).setPositiveButton(StringRes2.dialog_i_know, null).show()
    }

    fun show() {
        dialog?.show()
    }
}
