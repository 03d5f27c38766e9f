package com.android.steadywork.email.original.data.business.scheduledmail

import com.android.steadywork.email.api.EmailRemoteFileAccess
import com.android.steadywork.email.original.data.business.mailgate.WMailSmtpSendRepository
import com.android.steadywork.email.original.data.network.ApiResult
import com.android.steadywork.email.original.data.network.NetworkExecutor
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Sends or schedules a mail through the backend for the access's mailbox: the request names the
 * mailbox (its address unless the caller gave one, and always its tenant email id) and goes as the
 * JSON "request" part beside the file parts.
 */
class WMailScheduledMailRepository(
    private val service: WMailScheduledMailApiService,
    private val access: EmailRemoteFileAccess,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) : WMailScheduledMailGateway {
    override suspend fun send(
        request: ScheduledMailRequest,
        items: List<MultipartBody.Part>,
    ): ApiResult<ScheduledMailResponse> = withContext(ioDispatcher) {
        NetworkExecutor.executeNonNull {
            access.headers()
            check(access.tenantEmailId > 0L && access.emailAddress.isNotBlank())
            val normalizedRequest = request.copy(
                email = request.email ?: access.emailAddress,
                tenantEmailId = access.tenantEmailId,
            )
            service.send(Gson().toJson(normalizedRequest).toRequestBody(WMailSmtpSendRepository.JSON_MEDIA_TYPE), items)
        }
    }
}
