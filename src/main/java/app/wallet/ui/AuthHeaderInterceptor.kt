/*
 * Adds the publishable-key header and a lang cookie to each request it intercepts, then proceeds.
 */
package app.wallet.ui

import okhttp3.Interceptor
import okhttp3.Response

class AuthHeaderInterceptor(
    private val key: String,
    lang: String,
): Interceptor {
    private val langParams: Map<String, String> = mapOf("lang" to lang)

    override fun intercept(chain: Interceptor.Chain): Response {
        return chain.request()
            .newBuilder()
            .addHeader("N1-PUBLISHABLE-KEY", key)
            .addHeader(
                "Cookie",
                langParams.map { "${it.key}=${it.value};" }.joinToString()
            )
            .build()
            .let { chain.proceed(it) }
    }
}
