/*
 * Passes memberId to checkMemberPhotoUpload and returns what ApiResponseUnwrapper.unwrap yields.
 */
package app.api

import com.torlanix.retrofit.ApiResponseUnwrapper

suspend fun checkMemberPhotoUpload(
    memberId: Int,
) = ApiResponseUnwrapper.unwrap(
    ApiServiceHolder.webApiService.checkMemberPhotoUpload(memberId),
)
