package com.android.steadywork.email.original.data.file;

import com.android.steadywork.email.original.data.network.ApiResponse;

import hf0.l_2;
import hf0.m_2;

import kotlin.coroutines.Continuation;

import n20.e0;
import n20.g0;

import yf0.b_2;
import yf0.f_2;
import yf0.i;
import yf0.o_2;
import yf0.q;
import yf0.t;
import yf0.y;

/**
 * Each method takes a Continuation as its last parameter, so callers invoke these from Kotlin
 * coroutine code.
 */
public interface WMailFileApiService {
    /**
     * The annotation carries no path, so the target comes only from fileUrl.
     */
    @f_2
    @m_2
    Object downloadFile(
            @y @l_2 String fileUrl,
            @l_2 Continuation<? super g0> continuation);

    @yf0.l_2
    @o_2("api/file/avatar")
    @m_2
    Object uploadAvatar(
            @i("Authorization") @m_2 String authorization,
            @q @l_2 n20.y.c file,
            @q("TenantId") @m_2 e0 tenantId,
            @q("UploaderUserId") @m_2 e0 uploaderUserId,
            @l_2 Continuation<? super ApiResponse<String>> continuation);

    /**
     * The tenant id is named "tenantId" here but "TenantId" in uploadAvatar. Keep each spelling as
     * it stands.
     */
    @yf0.l_2
    @o_2("api/file/emailfile")
    @m_2
    Object uploadEmailFile(
            @i("tenantId") @m_2 Long tenantId,
            @q @l_2 n20.y.c file,
            @l_2 Continuation<? super ApiResponse<EmailAttachmentUploadResponse>> continuation);

    @b_2("api/file/file")
    @m_2
    Object deleteFile(
            @t("fileId") @l_2 String fileId,
            @l_2 Continuation<? super ApiResponse<Boolean>> continuation);
}
