package com.android.steadywork.email.original.data.business.mailgate

import com.android.steadywork.email.original.data.network.ApiResponse
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

/** MailGate: the backend sends the mail over its own SMTP; the request part is the JSON of WMailSmtpSendRequest. */
interface WMailSmtpSendApiService {
    @Multipart
    @POST("rest/wmail/v1/mailgate/mail/send")
    suspend fun send(
        @Part("request") requestBody: RequestBody,
        @Part files: List<MultipartBody.Part>,
    ): Response<ApiResponse<WMailSmtpSendResult>>
}
