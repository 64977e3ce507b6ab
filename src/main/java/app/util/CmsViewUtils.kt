package app.util

import android.view.View

/** Finds a child view on first use. */
object ViewFinder {
    @JvmStatic
    fun find(root: View, id: Int): Lazy<View?> = lazy { root.findViewById<View>(id) }
}

/** The string, or "" for null. */
fun String?.nullToEmpty(): String = this ?: ""
