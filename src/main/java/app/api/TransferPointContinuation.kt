package app.api

import com.torlanix.data.model.brivanor.TransferPointRequestBody
import com.torlanix.retrofit.ApiResponseUnwrapper

/**
 * The return type follows from unwrap, so service type changes propagate here.
 */
suspend fun transferPoint(
    body: TransferPointRequestBody,
) = ApiResponseUnwrapper.unwrap(
    ApiServiceHolder.webApiService.transferPoint(body),
)
