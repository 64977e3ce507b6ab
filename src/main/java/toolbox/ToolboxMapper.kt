/*
 * Converts CMS header query data into toolbox models, with the mode picking the behaviour. Mode 0
 * parses the first header item's attributes, and mode 1 yields a ToolboxErrorResult.
 */
package toolbox

import apiresult.ToolboxErrorResult
import cmsattribute.CmsAttribute
import com.torlanix.data.model.cms.attribute.navibrand.one.Attributes
import com.torlanix.graphql.api.GetCmsHeaderQuery
import io.reactivex.functions.Function
import toolboxmodel.ToolboxModel
import toolboxmodel.ToolboxType

internal class ToolboxMapper<I, O>(val mode: Int) : Function<I, O> {
    override fun apply(t: I & Any): O & Any = when (mode) {
        0 -> {
            val data = (t as GetCmsHeaderQuery.Data).cmsTheme?.header?.data
            // The image route path prefixes each mobile image URL: prefix "img/" with "a.png"
            // gives "img/a.png". A null image URL stays null, and a toolbox id matching no
            // ToolboxType becomes UNKNOWN.
            val prefixImageUrl = t.cmsTheme?.imageRoutePath
            // Only the first header entry is read; a missing entry, attributes or toolbox list
            // gives an empty list.
            data?.firstOrNull()?.attributes?.let { attributes ->
                // round-trip the raw attribute payload through Gson to get the typed model
                CmsAttribute.gson.fromJson(CmsAttribute.gson.toJson(attributes.raw), Attributes::class.java)
            }?.toolbox?.toolboxList?.map { toolbox ->
                ToolboxModel(
                    ToolboxType.values().find { it.value == toolbox.id } ?: ToolboxType.UNKNOWN,
                    toolbox.customName,
                    toolbox.isPinned,
                    toolbox.linkUrl.orEmpty(),
                    toolbox.imageUrlMobile?.let { "$prefixImageUrl$it" }
                )
            } ?: emptyList()
        }
        else -> ToolboxErrorResult()
    } as (O & Any)

    companion object {
        val toolboxMapper = ToolboxMapper<GetCmsHeaderQuery.Data?, MutableList<ToolboxModel>>(0)
        val errorHandler = ToolboxMapper<Throwable, List<ToolboxModel>>(1)
    }
}
