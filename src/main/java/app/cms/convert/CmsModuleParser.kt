/*
 * Converts one CmsModule fragment into a typed CmsModuleData. It resolves the fragment's id to a
 * CmsModuleEnum, then deserialises the attributes into the class that kind expects, and for some
 * kinds also the data list. A module that cannot be resolved, or that has no attributes, yields
 * null rather than throwing, so callers can drop it. The enum alone decides both the attribute
 * class and whether a data list is carried.
 */
package app.cms.convert

import activity.ActivityAAttributes
import activity.ActivityBAttributes
import banner.BannerAAttributes
import banner.BannerBAttributes
import banner.BannerCAttributes
import banner.BannerDAttributes
import banner.BannerEAttributes
import blog.BlogAAttributes
import blog.BlogBAttributes
import board.BoardAAttributes
import board.BoardADataItem
import catering.CateringReservationAttributes
import catering.CateringReservationOrdersAttributes
import com.torlanix.data.model.cms.CmsModuleEnum
import com.torlanix.graphql.api.fragment.CmsModule
import header.HeaderAttributes
import moduledata.ActivityBDataItem
import moduledata.ProductADataItem
import moduledata.ProductBDataItem
import product.BuyAgainProductAAttributes
import product.ProductAAttributes
import product.ProductBAttributes
import quickentry.QuickEntryAAttributes
import search.SearchAAttributes

object CmsModuleParser {
    @JvmStatic
    fun parseModule(bffCmsModule: CmsModule): CmsModuleData<*, *>? {
        // valueOf throws for any id that is not the exact name of an enum constant, and that throw
        // is caught so the module is dropped. A null id does not throw: cmsEnum becomes null and
        // the when below falls through to else.
        val cmsEnum = try {
            bffCmsModule.id?.let { CmsModuleEnum.valueOf(it) }
        } catch (e: Throwable) {
            return null
        }
        val moduleKey = bffCmsModule.moduleKey

        // Modules without attributes are skipped
        val attrs = bffCmsModule.attributes ?: return null
        val data = bffCmsModule.data

        // Only the kinds listed here produce a result. Any other enum constant, or a null cmsEnum,
        // returns null.
        return when (cmsEnum) {
            // All three header variants share one attribute class but keep their own enum value in
            // the result.
            CmsModuleEnum.HeaderA,
            CmsModuleEnum.HeaderB,
            CmsModuleEnum.HeaderPX -> {
                CmsModuleData(cmsEnum, moduleKey, attrs.toObject<HeaderAttributes>())
            }
            CmsModuleEnum.BannerA -> CmsModuleData(cmsEnum, moduleKey, attrs.toObject<BannerAAttributes>())
            CmsModuleEnum.BannerB -> CmsModuleData(cmsEnum, moduleKey, attrs.toObject<BannerBAttributes>())
            CmsModuleEnum.BannerC -> CmsModuleData(cmsEnum, moduleKey, attrs.toObject<BannerCAttributes>())
            CmsModuleEnum.BannerD -> CmsModuleData(cmsEnum, moduleKey, attrs.toObject<BannerDAttributes>())
            CmsModuleEnum.BannerE -> CmsModuleData(cmsEnum, moduleKey, attrs.toObject<BannerEAttributes>())

            // For list kinds, a null data field passes null, while null entries inside the list
            // are dropped, so three entries with one null yield a list of two.
            CmsModuleEnum.ProductA -> CmsModuleData(cmsEnum, moduleKey, attrs.toObject<ProductAAttributes>(), data?.mapNotNull { it?.toObject<ProductADataItem>() })
            CmsModuleEnum.ProductB -> CmsModuleData(cmsEnum, moduleKey, attrs.toObject<ProductBAttributes>(), data?.mapNotNull { it?.toObject<ProductBDataItem>() })

            CmsModuleEnum.BlogA -> CmsModuleData(cmsEnum, moduleKey, attrs.toObject<BlogAAttributes>())
            CmsModuleEnum.BlogB -> CmsModuleData(cmsEnum, moduleKey, attrs.toObject<BlogBAttributes>())

            CmsModuleEnum.ActivityA -> CmsModuleData(cmsEnum, moduleKey, attrs.toObject<ActivityAAttributes>())
            CmsModuleEnum.ActivityB -> CmsModuleData(cmsEnum, moduleKey, attrs.toObject<ActivityBAttributes>(), data?.mapNotNull { it?.toObject<ActivityBDataItem>() })
            CmsModuleEnum.BoardA -> CmsModuleData(cmsEnum, moduleKey, attrs.toObject<BoardAAttributes>(), data?.mapNotNull { it?.toObject<BoardADataItem>() })
            CmsModuleEnum.QuickEntryA -> CmsModuleData(cmsEnum, moduleKey, attrs.toObject<QuickEntryAAttributes>())
            CmsModuleEnum.SearchA -> CmsModuleData(cmsEnum, moduleKey, attrs.toObject<SearchAAttributes>())

            CmsModuleEnum.BuyAgainProductA -> CmsModuleData(cmsEnum, moduleKey, attrs.toObject<BuyAgainProductAAttributes>())

            CmsModuleEnum.CateringReservation -> CmsModuleData(cmsEnum, moduleKey, attrs.toObject<CateringReservationAttributes>())
            CmsModuleEnum.CateringReservationOrders -> CmsModuleData(cmsEnum, moduleKey, attrs.toObject<CateringReservationOrdersAttributes>())
            else -> null
        }
    }
}
