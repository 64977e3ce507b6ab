package app.pxcategory

import android.view.View

/** Keeps room under the tabs while the sub-categories show. */
class SubCategoryPlaceholderListener(private val placeholder: View) : (Boolean) -> Unit {
    override fun invoke(visible: Boolean) {
        placeholder.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
