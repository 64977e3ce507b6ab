package httperror

import apierror.ApiErrorInfo
import retrofit2.HttpException

/** Turns an HTTP failure into the error info shown to the member. */
object HttpErrorMapper {
    fun toErrorInfo(e: HttpException, errorCode: String): ApiErrorInfo {
        val request = e.response()?.raw()?.request()
        return ApiErrorInfo(
            request?.url()?.toString() ?: "",
            request?.method() ?: "",
            e.code(),
            e.response()?.errorBody()?.string() ?: "",
            errorCode,
        )
    }
}
