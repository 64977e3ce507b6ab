package toolbox

import io.reactivex.Flowable
import toolboxmodel.ToolboxModel

/** A source of the floating toolbox's shortcuts. */
internal interface ToolboxDataSource {
    fun isAvailable(): Boolean
    fun fetchToolbox(): Flowable<List<ToolboxModel>>
    fun saveToolbox(toolboxList: List<ToolboxModel>)
}
