/*
 * Shows the search box with the module's hint. A tap asks NavigationUseCase to open the search
 * screen.
 */
package app.cms.viewholder

import android.view.View
import android.widget.TextView
import app.badge.NavigationUseCase
import app.cms.adapter.CmsAdapter
import com.torlanix.data.model.customui.NavigationAction
import app.cms.data.CmsSearchData
import app.main.ViewIds

/** The search box of a CMS page; a tap opens the search screen. */
class CmsSearchViewHolder(itemView: View, val listener: CmsAdapter.SearchModuleListener) : CmsBaseViewHolder(itemView) {
    private val box: TextView = itemView.findViewById(ViewIds.cms_search_box)!!

    override fun bind(data: Any?) {
        (data as CmsSearchData).hint?.let { box.hint = it }
        box.setOnClickListener { NavigationUseCase(it.context).navigate(NavigationAction.NavToSearch, null) }
    }
}
