/*
 * Returns getVideoDetail's result for one video id as is, with no unwrapping step.
 */
package app.api

class VideoDetailFetch(
    private val videoId: Int,
) {

    suspend operator fun invoke() = WebApiClient.webApiService.getVideoDetail(videoId)

}
