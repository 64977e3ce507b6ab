package com.torlanix.data.model.brivanor

import api.ApiCode

/** Where to upload the member's photo: the URL and the form fields it needs. */
class UploadMemberPhotoReturnCode(var returnCode: String? = null, var data: Upload? = null) {
    class Upload(var uploadUrl: String? = null, var fields: Map<String, Any>? = null)

    companion object {
        val API0001 = ApiCode.API0001
    }
}
