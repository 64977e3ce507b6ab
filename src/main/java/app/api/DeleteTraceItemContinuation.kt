/*
 * Forwards both ids to deleteTraceItem and returns its result as-is, without unwrapping.
 */
package app.api

suspend fun deleteTraceItem(
    userId: Int,
    shopId: Int,
) = ApiServiceHolder.webApiService.deleteTraceItem(userId, shopId)
