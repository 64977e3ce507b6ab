/*
 * Emits the member's loyalty point result once, or completes without emitting when the body is
 * null.
 */
package zenmetix

import app.api.WebApiClient
import com.torlanix.data.model.brivanor.TotalBalancePointReturnCode
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun getLoyaltyPoints(memberId: Int): Flow<TotalBalancePointReturnCode> = flow {
    val code = WebApiClient.webApiService.getLoyaltyPoints(memberId).body()
    if (code != null) {
        emit(code)
    }
}
