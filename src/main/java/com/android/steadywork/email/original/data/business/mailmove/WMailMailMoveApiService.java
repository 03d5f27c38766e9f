package com.android.steadywork.email.original.data.business.mailmove;

import com.android.steadywork.email.original.data.network.ApiResponse;

import hf0.l_2;
import hf0.m_2;

import java.util.List;

import kotlin.coroutines.Continuation;

import yf0.a_2;
import yf0.f_2;
import yf0.o_2;

/**
 * Retrofit service interface for WMail MailMove APIs.
 * wMail MailMove API 的 Retrofit 服务接口。
 */
public interface WMailMailMoveApiService {
    /**
     * Fetches the mail move items that are still waiting for a password.
     * 获取仍在等待密码的 mail move 条目列表。
     */
    @f_2("rest/wmail/v1/mailmove/mail-move/pending-passwords")
    @m_2
    Object getPendingPasswords(@l_2 Continuation<? super ApiResponse<List<MailMovePendingPasswordItemModel>>> continuation);

    /**
     * Submits a password for one pending mail move item.
     * 为一个待补全密码的 mail move 条目提交密码。
     */
    @o_2("rest/wmail/v1/mailmove/mail-move/submit-password")
    @m_2
    Object submitPassword(
            @a_2 @l_2 MailMoveSubmitPasswordRequest request,
            @l_2 Continuation<? super ApiResponse<Object>> continuation);
}
