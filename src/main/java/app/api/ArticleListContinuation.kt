/*
 * Returns one page of a shop's article list directly, without ApiResponseUnwrapper.
 */
package app.api

suspend fun ArticleListContinuation(shopId: Int, page: Int, pageSize: Int) =
    ApiServiceHolder.webApiService.getArticleList(shopId, page, pageSize)
