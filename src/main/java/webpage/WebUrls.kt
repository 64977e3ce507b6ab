package webpage

import android.net.Uri
import settings.AppSettings

/** Addresses of the shop's web pages. */
object WebUrls {
    /** The shipping fee by weight of a delivery profile. */
    @JvmStatic
    fun shippingWeightUrl(shopId: Int, profileId: Long, profileType: String): String =
        Uri.parse(AppSettings.getApiBaseUrl()).buildUpon().appendEncodedPath("shipping/weight")
            .appendQueryParameter("shopId", shopId.toString())
            .appendQueryParameter("profileId", profileId.toString())
            .appendQueryParameter("profileType", profileType).toString()
}
