package app.trace

import android.content.Context
import model.TraceSalePageItem

/** The favourites kept on the device: the sale page ids of the member's favourites, for the cards' hearts. */
class TraceLocalStore(context: Context?) {
    private val prefs = context?.getSharedPreferences("com.torlanix.trace", Context.MODE_PRIVATE)

    fun save(items: List<TraceSalePageItem>?) {
        prefs?.edit()?.putStringSet(KEY, items.orEmpty().mapNotNull { it.salePageId?.toString() }.toSet())?.apply()
    }

    fun set(salePageId: Int, favorite: Boolean) {
        val ids = salePageIds().toMutableSet().apply { if (favorite) add(salePageId) else remove(salePageId) }
        prefs?.edit()?.putStringSet(KEY, ids.map { it.toString() }.toSet())?.apply()
    }

    fun salePageIds(): Set<Int> = prefs?.getStringSet(KEY, emptySet()).orEmpty().map { it.toInt() }.toSet()

    companion object {
        private const val KEY = "salePageIds"
    }
}
