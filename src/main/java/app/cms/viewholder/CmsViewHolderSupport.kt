package app.cms.viewholder

import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.cms.membercard.calculatePadding
import com.torlanix.data.model.cms.model.data.CmsSpaceInfo

/** A CMS page row: binds the row's item. */
abstract class CmsBaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun bind(data: Any?)
}

/** A row that starts and stops work while it is on screen. */
interface LifecycleAwareViewHolder {
    fun onAttached()
    fun onDetached()
}

object PrefsHelper {
    @JvmStatic
    fun dpToPx(view: View, dp: Float): Int = app.util.DimensionUtils.dpToPx(dp, view.resources.displayMetrics)
}

object DimensionUtils {
    /** dp to pixels; the last argument is unused. */
    @JvmStatic
    fun dpToPx(view: View, dp: Float, unused: Int): Int = PrefsHelper.dpToPx(view, dp)
}

object PaddingCalculatorWithOffset {
    /** A share of a size in percent; the last argument is unused. */
    @JvmStatic
    fun calculate(percent: Int, size: Int, base: Int, unused: Int): Int = calculatePadding(percent, size, base)
}

/** Applies a module's background colour; an unparsable colour leaves the background as it is. */
object CmsSpaceUtil {
    @JvmStatic
    fun applySpace(spaceInfo: CmsSpaceInfo, view: View) {
        runCatching { Color.parseColor(spaceInfo.backgroundColor) }.onSuccess { view.setBackgroundColor(it) }
    }

    @JvmStatic
    fun applySpaceInfo(spaceInfo: CmsSpaceInfo, view: View) = applySpace(spaceInfo, view)
}
