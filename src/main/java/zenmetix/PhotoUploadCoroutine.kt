/*
 * Uploads a member photo in two stages. First it asks the API for an upload URL and form fields,
 * then it posts the photo bytes with those fields through the view model's repository. A 200 or
 * 204 reply hands off to PhotoUploadCompleteCoroutine. Any other outcome hides the progress bar
 * and raises the API error event, and also posts error details when a response or an HttpException
 * is available.
 */
package zenmetix

import androidx.lifecycle.viewModelScope
import app.api.WebApiClient
import apierror.ApiErrorInfo
import com.torlanix.data.model.brivanor.UploadMemberPhotoReturnCode
import com.torlanix.retrofit.ApiResponseUnwrapper
import app.cms.AppConfig
import errorcode.ErrorCode
import httperror.HttpErrorMapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.log.ErrorLogger
import retrofit2.HttpException
import java.util.LinkedHashMap

class PhotoUploadCoroutine(
    private val logErrors: Boolean,
    private val viewModel: BrivaNorViewModelV3,
    private val photoBytes: ByteArray,
) {

    /*
     1. 取得照片上傳用的 uploadUrl 與 fields 組成的 Map。

     2. 上傳照片到 uploadUrl。

     3. 上傳成功後執行後續處理。
     */
    suspend fun upload() {
        try {
            viewModel.progressBarEvent.postValue(ShowProgressBar(true))

            //request photo upload URL
            val uniqueId = AppConfig.currentId()
            // The URL request runs on the IO dispatcher, and its returnCode and data decide
            // whether the upload stage runs at all.
            val responseData = withContext(Dispatchers.IO) {
                WebApiClient.webApiService.uploadMemberPhoto(uniqueId, "jpg")
            }

            val uploadUrl = responseData.data?.uploadUrl

            //uploading file to aws s3
            val body = LinkedHashMap<String, String>()
            // Each field value is turned into a string and added to the form body in the order
            // given. With no data or no fields, the body stays empty.
            responseData.data?.fields?.map { body += it.key to "${it.value}" }

            // The upload goes ahead only when the return code equals the API0001 name and a
            // non-empty URL came back; otherwise only the generic error is shown.
            if (responseData.returnCode == UploadMemberPhotoReturnCode.API0001.name && !uploadUrl.isNullOrEmpty()) {
                // The upload runs in a separate coroutine, so upload() returns before it finishes,
                // and failures inside it go to the inner catch, not the outer one.
                viewModel.viewModelScope.launch {
                    try {
                        val response =
                            viewModel.repo.uploadProfilePhotoToAWS(
                                uploadUrl,
                                body,
                                photoBytes
                            )
                        // Both 200 and 204 count as success. A null response falls through to the
                        // error branch without details.
                        if (response?.code() == 200 || response?.code() == 204) {
                            viewModel.viewModelScope.launch {
                                PhotoUploadCompleteCoroutine(false, viewModel).complete()
                            }
                        } else {
                            viewModel.progressBarEvent.postValue(ShowProgressBar(false))
                            viewModel.apiErrorEvent.postValue(ShowApiError(false))
                            if (response != null) {
                                try {
                                    val errorInfo = viewModel.apiErrorInfo
                                    // Any exception while building the details, including from
                                    // verify, is swallowed, which leaves only the generic error
                                    // event.
                                    ApiResponseUnwrapper.verify(response)
                                    val method = response.raw().request().method()
                                    val code = response.code()
                                    val errorBody = response.errorBody()?.string() ?: ""
                                    // A non-success reply uses the parts "001" and "01", while the
                                    // thrown-exception path below uses "001" and "99".
                                    val errorCode = ErrorCode.build(
                                        ErrorCode.ServerType.AWS,
                                        "001",
                                        "01",
                                        ErrorCode.Feature.BrivaNor
                                    )
                                    errorInfo.postValue(
                                        ApiErrorInfo(uploadUrl, method, code, errorBody, errorCode)
                                    )
                                } catch (e1: Exception) {
                                }
                            }
                        }
                    } catch (t: Throwable) {
                        viewModel.progressBarEvent.postValue(ShowProgressBar(false))
                        viewModel.apiErrorEvent.postValue(ShowApiError(false))
                        // Only an HttpException gets detailed error info; any other throwable just
                        // hides the progress bar and shows the error.
                        if (t is HttpException) viewModel.apiErrorInfo.postValue(
                            HttpErrorMapper.toErrorInfo(
                                t, ErrorCode.build(
                                    ErrorCode.ServerType.AWS, "001", "99", ErrorCode.Feature.BrivaNor
                                )
                            )
                        )
                    }
                }
            } else {
                viewModel.progressBarEvent.postValue(ShowProgressBar(false))
                viewModel.apiErrorEvent.postValue(ShowApiError(false))
            }
        } catch (t: Throwable) {
            // This catch covers the URL request and the body building. Errors are logged only when
            // logErrors is set.
            if (logErrors) {
                ErrorLogger.log(t)
            }
            viewModel.progressBarEvent.postValue(ShowProgressBar(false))
            viewModel.apiErrorEvent.postValue(ShowApiError(false))
        }
    }
}
