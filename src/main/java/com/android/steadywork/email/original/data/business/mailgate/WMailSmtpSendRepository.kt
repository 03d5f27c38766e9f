/*
 * Sends a request, with optional file parts, through the service on ioDispatcher. Inside
 * NetworkExecutor.executeResponse it calls access.requestHeaders(), checks the access identity,
 * merges it into the request, serializes that with Gson under JSON_MEDIA_TYPE, then calls
 * service.send.
 */
package com.android.steadywork.email.original.data.business.mailgate

import com.android.steadywork.email.api.EmailRemoteFileAccess
import com.android.steadywork.email.original.data.network.ApiResponse
import com.android.steadywork.email.original.data.network.ApiResult
import com.android.steadywork.email.original.data.network.NetworkExecutor
import com.google.gson.Gson
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class WMailSmtpSendRepository(
    private val service: WMailSmtpSendApiService,
    private val access: EmailRemoteFileAccess,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) {
    suspend fun send(
        request: WMailSmtpSendRequest,
        files: List<MultipartBody.Part> = emptyList()
    ): ApiResult<ApiResponse<WMailSmtpSendResult>> {
        return withContext(ioDispatcher) {
            NetworkExecutor.executeResponse {
                access.requestHeaders()
                // check throws IllegalStateException unless the tenant email ID is positive and
                // the address non-blank, so the service is never called with them unset.
                check(access.tenantEmailId > 0L && access.emailAddress.isNotBlank())
                // A caller-supplied email wins; only null falls back to the access address, while
                // emailId is always overwritten.
                val normalizedRequest = request.copy(
                    email = request.email ?: access.emailAddress,
                    emailId = access.tenantEmailId
                )
                val requestJson = Gson().toJson(normalizedRequest)
                val requestBody = requestJson.toRequestBody(JSON_MEDIA_TYPE)
                service.send(requestBody, files)
            }.let { result ->
                when (result) {
                    is ApiResult.Success -> {
                        val responseData = result.data.body()
                        if (responseData != null) {
                            ApiResult.Success(responseData)
                        } else {
                            // Callers get the unwrapped data directly, but a success whose data is
                            // null becomes Failure -1001; failures pass through unchanged.
                            ApiResult.Failure(-1001, "Response body is empty")
                        }
                    }

                    is ApiResult.Failure -> {
                        result
                    }
                }
            }
        }
    }

    companion object {
        val JSON_MEDIA_TYPE: MediaType = "application/json; charset=utf-8".toMediaType()
    }
}
