/*
 * Returns getVIPMemberHashInfo's result for one VIP id as is, with no unwrapping step.
 */
package app.api

class VipMemberHashInfoFetch(
    private val vipId: Int,
) {

    suspend operator fun invoke() = WebApiClient.webApiService.getVIPMemberHashInfo(vipId)

}
