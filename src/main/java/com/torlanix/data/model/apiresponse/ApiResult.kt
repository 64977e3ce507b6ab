package com.torlanix.data.model.apiresponse

/** The reply envelope with its payload, for calls whose callers name no model of their own. */
class ApiResult<T>(
    var returnCode: String? = null,
    var message: String? = null,
    var data: T? = null,
)
