package app.clicks

import com.torlanix.data.model.layout.LayoutTemplateData

/** A layout template entry's title and link, as the category banner's tap reports them. */
val LayoutTemplateData.title: String? get() = Title

val LayoutTemplateData.link: String? get() = LinkUrl
