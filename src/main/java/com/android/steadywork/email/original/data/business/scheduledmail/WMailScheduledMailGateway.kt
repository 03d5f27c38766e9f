/*
 * Sends a mail request with optional multipart file parts; items defaults to none, and the
 * response comes back wrapped in ApiResult.
 */
package com.android.steadywork.email.original.data.business.scheduledmail

import com.android.steadywork.email.original.data.network.ApiResult
import okhttp3.MultipartBody

interface WMailScheduledMailGateway {
    suspend fun send(
        request: ScheduledMailRequest,
        items: List<MultipartBody.Part> = emptyList()
    ): ApiResult<ScheduledMailResponse>
}
