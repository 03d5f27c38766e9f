package com.android.steadywork.email.original.data.business.scheduledmail;

import com.android.steadywork.email.original.data.network.ApiResponse;

import hf0.m_2;

import java.util.List;

import kotlin.coroutines.Continuation;

import n20.e0;
import n20.y;

import yf0.l_2;
import yf0.o_2;
import yf0.q;

/**
 * Retrofit service interface for WMail scheduled mail multipart upload.
 * wMail 定时邮件 multipart 上传的 Retrofit 服务接口。
 */
public interface WMailScheduledMailApiService {
    /**
     * Sends the scheduled mail request part plus the attachment parts.
     * 发送定时邮件请求部分和附件 multipart。
     */
    @l_2
    @o_2("rest/wmail/v1/scheduledmail/mail/send")
    @m_2
    Object send(
            @q("request") @hf0.l_2 e0 request,
            @q @hf0.l_2 List<y.c> attachments,
            @hf0.l_2 Continuation<? super ApiResponse<ScheduledMailResponse>> continuation);
}
