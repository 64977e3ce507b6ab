/*
 * Resolves a string resource with the given context and hands the text to the presenter's setText.
 */
package productdetail

import android.content.Context
import androidx.annotation.StringRes

object TextResourceUtil {
    @JvmStatic
    fun setLocalizedText(context: Context, @StringRes stringId: Int, description: String, data: CouponDialogPresenter) {

        val text = context.getString(stringId)
        data.setText(text)
    }
}
