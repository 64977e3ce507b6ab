package app.cms.base

import androidx.recyclerview.widget.RecyclerView
import listing.ListController

/** A CMS page adapter that loads further pages on demand through [listener]. */
abstract class CmsBaseAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    @JvmField
    var listener: ListController.Callback? = null
    var hasMore: Boolean = false
    var isLoadingMore: Boolean = false
}
