package header

import com.torlanix.data.model.cms.model.data.CmsSpaceInfo
import com.torlanix.data.model.cms.model.data.CmsTitle

/** Settings of a header module: its title. */
class HeaderAttributes(val title: CmsTitle? = null, val spaceInfo: CmsSpaceInfo? = null)
