package com.android.steadywork.email.original.data.business.scheduledmail;

import com.android.steadywork.email.original.data.network.ApiResponse;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

import kotlin.coroutines.Continuation;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * Retrofit service interface for WMail scheduled mail multipart upload.
 * wMail 定时邮件 multipart 上传的 Retrofit 服务接口。
 */
public interface WMailScheduledMailApiService {
    /**
     * Sends the scheduled mail request part plus the attachment parts.
     * 发送定时邮件请求部分和附件 multipart。
     */
    @Multipart
    @POST("rest/wmail/v1/scheduledmail/mail/send")
    @Nullable
    Object send(
            @Part("request") @NotNull RequestBody request,
            @Part @NotNull List<MultipartBody.Part> attachments,
            @NotNull Continuation<? super ApiResponse<ScheduledMailResponse>> continuation);
}
