package wallet

import api.ApiServices
import com.torlanix.data.model.multipass.MultiPassData
import com.torlanix.retrofit.ApiResponseUnwrapper

class MultipassRepo {
    /**
     * Requests a MultiPass token from the login API and unwraps the response.
     */
    suspend fun getMultiPassToken(
        clientId: Int,
        multipassToken: String,
    ): MultiPassData = run {
        // The platform argument is always the fixed string "AndroidApp"; only the client id and
        // token vary per call.
        val response = ApiServices.loginApiService.getMultiPassToken(
            clientId,
            multipassToken,
            "AndroidApp",
        )
        ApiResponseUnwrapper.unwrap(response)
    }
}
