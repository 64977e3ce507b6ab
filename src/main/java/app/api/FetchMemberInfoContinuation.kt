/*
 * Calls getMemberInfo and returns its result directly, skipping ApiResponseUnwrapper.
 */
package app.api

suspend fun fetchMemberInfo(
    memberId: Int,
) = ApiServiceHolder.webApiService.getMemberInfo(memberId)
