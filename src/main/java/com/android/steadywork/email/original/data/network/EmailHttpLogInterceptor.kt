/*
 * An OkHttp interceptor that logs one line before proceeding and one after, each showing only the
 * encoded path, never the query string or any body.
 */
package com.android.steadywork.email.original.data.network

import com.android.steadywork.email.original.common.MailDebugLogger
import okhttp3.Interceptor
import okhttp3.Response

/** Logs each e-mail backend request's method, address and headers (secrets redacted) and the answer's status. */
class EmailHttpLogInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val headers = request.headers.joinToString { (name, value) -> "$name=${MailDebugLogger.redactHeaderValue(name, value)}" }
        MailDebugLogger.d(TAG, "--> ${request.method} ${request.url.encodedPath} [$headers]")
        // If proceed throws, the exception goes to the caller and no response line is logged.
        val response = chain.proceed(request)
        MailDebugLogger.d(TAG, "<-- ${response.code} ${request.method} ${request.url.encodedPath}")
        return response
    }

    private companion object {
        const val TAG = "EmailHttp"
    }
}
