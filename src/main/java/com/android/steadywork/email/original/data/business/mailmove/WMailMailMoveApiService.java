package com.android.steadywork.email.original.data.business.mailmove;

import com.android.steadywork.email.original.data.network.ApiResponse;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * Retrofit service interface for WMail MailMove APIs.
 * wMail MailMove API 的 Retrofit 服务接口。
 */
public interface WMailMailMoveApiService {
    /**
     * Fetches the mail move items that are still waiting for a password.
     * 获取仍在等待密码的 mail move 条目列表。
     */
    @GET("rest/wmail/v1/mailmove/mail-move/pending-passwords")
    @Nullable
    Object getPendingPasswords(@NotNull Continuation<? super ApiResponse<List<MailMovePendingPasswordItemModel>>> continuation);

    /**
     * Submits a password for one pending mail move item.
     * 为一个待补全密码的 mail move 条目提交密码。
     */
    @POST("rest/wmail/v1/mailmove/mail-move/submit-password")
    @Nullable
    Object submitPassword(
            @Body @NotNull MailMoveSubmitPasswordRequest request,
            @NotNull Continuation<? super ApiResponse<Object>> continuation);
}
