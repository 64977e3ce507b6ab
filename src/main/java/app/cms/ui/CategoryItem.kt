/*
 * Provides a CMS list item of view type 2 for a section index, wrapping a dynamic-picture
 * SalePage2 built without a picture URL.
 */
package app.cms.ui

import app.salepage.SalePage2

class CategoryItem(
    val sectionIndex: Int
) : CmsItem<SalePage2> {
    override val data: SalePage2 = SalePage2(isDynamicPic = true, picUrl = null)

    val title: String = data.picUrl ?: ""

    override fun getType(): Int {
        return 2
    }

    override fun getSpanSize(): Int? {
        return null
    }
}
