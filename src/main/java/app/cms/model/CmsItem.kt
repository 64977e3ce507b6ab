package app.cms.model

/** A row of a CMS page; its type picks the view holder. */
interface CmsItem {
    val type: Int
}

typealias CmsBlogData = app.cms.data.CmsBlogData
