/*
 * Pairs the i-th position with the i-th module and passes each pair to the presenter's
 * pageView.updateModule. Positions without a matching module are skipped, and entries that are not
 * a Number or a CmsModuleWrapper make the casts throw.
 */
package app.cms.adapter

import com.torlanix.data.model.cms.model.CmsModuleWrapper

class CmsModuleUpdater(private val owner: CmsPresenter) :
    Function2<List<*>, List<*>, Unit> {

    override fun invoke(posList: List<*>, modules: List<*>) {
        val size = posList.size
        for (i in 0 until size) {
            if (i < modules.size) {
                owner.pageView.updateModule((posList[i] as Number).toInt(), modules[i] as CmsModuleWrapper<*>)
            }
        }
    }
}
