package app.views

import android.view.View

/** Looks a child view up on first use. */
object ViewFinder {
    @JvmStatic
    fun bindView(root: View, id: Int): Lazy<View> = lazy(LazyThreadSafetyMode.NONE) { root.findViewById<View>(id) }
}
