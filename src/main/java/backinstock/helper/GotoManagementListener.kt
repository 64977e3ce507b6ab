package backinstock.helper

import android.content.DialogInterface
import com.torlanix.trace.backinstock.BackInStockFragment
import navigation.FragmentRoute

/** Opens the back-in-stock alerts' management page. */
class GotoManagementListener(private val helper: BackInStockHelper, private val tab: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        FragmentRoute.forClass(BackInStockFragment::class.java).apply {
            arguments = android.os.Bundle().apply { putInt(BackInStockFragment.EXTRA_TAB, tab) }
        }.open(helper.context)
    }
}
