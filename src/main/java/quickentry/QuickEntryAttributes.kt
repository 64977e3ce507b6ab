package quickentry

import com.torlanix.data.model.cms.model.data.CmsQuickEntryItem

/** Settings of the quick-entry module: its shortcuts. */
class QuickEntryAAttributes(val items: List<CmsQuickEntryItem>? = null)
