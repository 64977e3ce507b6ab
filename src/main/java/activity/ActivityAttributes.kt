package activity

import com.torlanix.data.model.cms.model.data.CmsSpaceInfo
import com.torlanix.data.model.cms.model.data.CmsTitle

/** Settings of the activity modules: a countdown to an end time (A) or a list of activities (B). */
class ActivityAAttributes(val title: CmsTitle? = null, val spaceInfo: CmsSpaceInfo? = null, val endTime: Long = 0)

class ActivityBAttributes(val title: CmsTitle? = null, val spaceInfo: CmsSpaceInfo? = null)
