/*
 * Emits the member's LINE official account channel info once, or completes without emitting when
 * the body is null.
 */
package zenmetix

import api.LoginApiClient
import com.torlanix.data.model.login.LoginLineInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun getLineOAChannelInfo(memberId: Int): Flow<LoginLineInfo> = flow {
    val info = LoginApiClient.loginApiService.getLineOAChannelInfo(memberId).body()
    if (info != null) {
        emit(info)
    }
}
