package app.cms.membercard

import app.cms.convert.ModuleResponse
import app.cms.model.CmsModule

/** A source of a CMS page's late module data: told the module answers and the rows, it fetches and fills them. */
interface CouponRepository {
    fun addModuleResponse(moduleResponse: ModuleResponse<*, *>)
    fun updateModuleIndexes(data: List<CmsModule<*>>)
    fun updateData()
}
