package app.cms.module

import androidx.lifecycle.Lifecycle
import com.torlanix.data.model.cms.CmsModuleEnum

/** Watches a CMS page for the modules whose data comes after the page (the member card). */
interface CmsModuleObserver {
    /** Fills its modules once the page's rows are set, and again when the page shows anew. */
    interface ModuleDataListener {
        fun getType(): CmsModuleEnum
        fun onStateChanged(state: Lifecycle.Event)
        fun onItemRangeChanged(positionStart: Int, itemCount: Int)
    }
}
