/*
 * In-memory toolbox source whose list lives in the companion, so every instance reads and writes
 * one shared cache.
 */
package toolbox

import io.reactivex.Flowable
import toolboxmodel.ToolboxModel

internal class CachedToolboxDataSource : ToolboxDataSource {

    companion object {
        private var cachedToolboxList: List<ToolboxModel>? = null
    }

    override fun isAvailable(): Boolean {
        // A saved empty list still reports unavailable.
        return !cachedToolboxList.isNullOrEmpty()
    }

    override fun fetchToolbox(): Flowable<List<ToolboxModel>> {
        return Flowable.just(cachedToolboxList ?: emptyList())
    }

    override fun saveToolbox(newList: List<ToolboxModel>) {
        // toList copies, so later edits to a mutable list the caller passed do not reach the
        // cache.
        cachedToolboxList = newList.toList()
    }
}
