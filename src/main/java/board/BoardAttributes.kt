package board

import com.torlanix.data.model.cms.model.data.CmsSpaceInfo
import com.torlanix.data.model.cms.model.data.CmsTitle

/** Settings of the staff board module, and one of its posts. */
class BoardAAttributes(
    val title: CmsTitle? = null,
    val spaceInfo: CmsSpaceInfo? = null,
    val footerText: String? = null,
    val brandData: List<String>? = null,
)

class BoardADataItem(val id: String? = null, val type: String? = null, val title: String? = null, val imageUrl: String? = null)
