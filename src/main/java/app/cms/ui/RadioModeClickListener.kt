/*
 * Sets a RadioBannerV2's checked mode on click: mode 0 picks the first option, 1 the second, and
 * any other value, such as 5 or -1, the third.
 */
package app.cms.ui

import android.view.View
import com.torlanix.category.newcategory.RadioBannerV2
import deeplink.CheckedMode

class RadioModeClickListener(private val banner: RadioBannerV2, private val mode: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0 -> banner.checkedMode = CheckedMode.FirstOption
            1 -> banner.checkedMode = CheckedMode.SecondOption
            else -> banner.checkedMode = CheckedMode.ThirdOption
        }
    }
}
