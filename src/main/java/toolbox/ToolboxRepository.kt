package toolbox

import io.reactivex.Flowable
import toolboxmodel.ToolboxModel

/** The toolbox's shortcuts: from the cache when it has them, else from the backend (then cached). */
class ToolboxRepository(cmsShopId: Int) {
    private val cached: ToolboxDataSource = CachedToolboxDataSource()
    private val remote: ToolboxDataSource = RemoteToolboxDataSource(cmsShopId)

    fun getToolbox(): Flowable<List<ToolboxModel>> =
        if (cached.isAvailable()) {
            cached.fetchToolbox()
        } else {
            remote.fetchToolbox().doOnNext { cached.saveToolbox(it) }.onErrorReturn(ToolboxMapper.errorHandler)
        }
}
