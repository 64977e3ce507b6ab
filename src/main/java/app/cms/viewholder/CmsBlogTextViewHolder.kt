/*
 * Binds a text-only blog row: it applies the module's spacing to the item view, then shows the
 * article's title and intro, each falling back to a default string when absent.
 */
package app.cms.viewholder

import android.view.View
import android.widget.TextView
import app.cms.adapter.CmsAdapter
import app.cms.data.CmsBlogData
import app.main.StringRes2
import app.main.ViewIds

/** A text-only blog article: its title and intro. */
class CmsBlogTextViewHolder(itemView: View, val listener: CmsAdapter.BlogTextListener) : CmsBaseViewHolder(itemView) {
    private val titleView: TextView = itemView.findViewById(ViewIds.tv_cms_blog_title)!!
    private val contentView: TextView = itemView.findViewById(ViewIds.tv_cms_blog_content)!!

    override fun bind(data: Any?) {
        // The cast throws if any other kind of row is bound here.
        val blog = data as CmsBlogData
        CmsSpaceUtil.applySpace(blog.spaceInfo, itemView)
        titleView.text = blog.data.articleTitle ?: itemView.context.getString(StringRes2.cms_blog_default_article_title)
        contentView.text = blog.data.articleIntro ?: itemView.context.getString(StringRes2.cms_blog_default_article_intro)
    }
}
