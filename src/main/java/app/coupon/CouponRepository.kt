package app.coupon

import app.api.ApiServiceHolder
import com.torlanix.retrofit.unwrap

/** Backend calls of the shop's shared links. */
object CouponRepository {
    /** A short link for the request's link; an error when the backend gives none. */
    @JvmStatic
    suspend fun getShortLink(request: LinkRequest): String =
        ApiServiceHolder.webApiService.getShortLink(request).unwrap().data
            ?: throw IllegalStateException("no short link")
}
