package com.torlanix.retrofit

import retrofit2.HttpException
import retrofit2.Response

/**
 * Turns a Retrofit response into its body. The body's own ReturnCode is left to the caller; an HTTP
 * error throws HttpException and an empty body throws NullPointerException.
 */
object ApiResponseUnwrapper {
    @JvmStatic
    fun <T> unwrap(response: Response<T>): T {
        verify(response)
        return response.body()!!
    }

    @JvmStatic
    fun verify(response: Response<*>) {
        if (!response.isSuccessful) throw HttpException(response)
    }
}

fun <T> Response<T>.unwrap(): T = ApiResponseUnwrapper.unwrap(this)
