package banner

import com.torlanix.data.model.cms.model.data.CmsBannerMaterial
import com.torlanix.data.model.cms.model.data.CmsSpaceInfo
import com.torlanix.data.model.cms.model.data.CmsTitle

/** Settings of the banner modules: title, spacing, images (and for C the number of columns). */
open class BannerAttributes(
    val title: CmsTitle? = null,
    val spaceInfo: CmsSpaceInfo? = null,
    val materials: List<CmsBannerMaterial>? = null,
    val autoPlay: Boolean = false,
    val columns: Int = 2,
)

class BannerAAttributes : BannerAttributes()
class BannerBAttributes : BannerAttributes()
class BannerCAttributes : BannerAttributes()
class BannerDAttributes : BannerAttributes()
class BannerEAttributes : BannerAttributes()
