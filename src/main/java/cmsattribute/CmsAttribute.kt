package cmsattribute

import com.google.gson.Gson

/** Reading of CMS module attributes (free JSON) into their types. */
object CmsAttribute {
    @JvmField
    val gson = Gson()
}
