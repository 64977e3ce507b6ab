package app.cms.convert

import com.google.gson.Gson
import com.torlanix.data.model.cms.CmsModuleEnum

/** A parsed CMS module: its kind, key, typed attributes and (for list modules) typed items. */
class CmsModuleData<A, D>(
    val moduleEnum: CmsModuleEnum,
    val moduleKey: String?,
    val attributes: A,
    val data: List<D>?,
)

/** A module that has settings only, no items. */
fun <A> CmsModuleData(moduleEnum: CmsModuleEnum, moduleKey: String?, attributes: A): CmsModuleData<A, Nothing> =
    CmsModuleData(moduleEnum, moduleKey, attributes, null)

/** The module answers that the module-data updaters re-parse. */
typealias ModuleResponse<A, D> = CmsModuleData<A, D>

@PublishedApi
internal val cmsGson = Gson()

/** Reads free JSON (maps and lists from the GraphQL answer) as the given type. */
inline fun <reified T> Any.toObject(): T = cmsGson.fromJson(cmsGson.toJsonTree(this), T::class.java)
