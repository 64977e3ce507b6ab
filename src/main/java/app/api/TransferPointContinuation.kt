package app.api

import com.torlanix.data.model.brivanor.TransferPointRequestBody

/**
 * The return type follows from the service, so service type changes propagate here.
 */
suspend fun transferPoint(
    body: TransferPointRequestBody,
) = ApiServiceHolder.webApiService.transferPoint(body)
