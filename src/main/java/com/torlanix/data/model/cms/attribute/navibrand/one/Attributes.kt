package com.torlanix.data.model.cms.attribute.navibrand.one

/** The attributes of the CMS header (navigation brand one): its toolbox. */
class Attributes(val toolbox: Toolbox? = null) {
    class Toolbox(val toolboxList: List<ToolboxItem>? = null)

    class ToolboxItem(
        val id: String? = null,
        val customName: String? = null,
        val isPinned: Boolean = false,
        val linkUrl: String? = null,
        val imageUrlMobile: String? = null,
    )
}
