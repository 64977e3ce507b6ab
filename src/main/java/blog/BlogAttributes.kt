package blog

import app.cms.data.BlogItem
import com.torlanix.data.model.cms.model.data.CmsSpaceInfo
import com.torlanix.data.model.cms.model.data.CmsTitle

/** Settings of the blog modules: their articles (A with pictures or videos, B text only). */
open class BlogAttributes(val title: CmsTitle? = null, val spaceInfo: CmsSpaceInfo? = null, val articles: List<BlogItem>? = null)

class BlogAAttributes : BlogAttributes()
class BlogBAttributes : BlogAttributes()
