/*
 * Picks one of two fixed Chinese messages for a mail library exception: error code 1 selects the
 * network-error text, and null or any other code selects the generic failure text.
 */
package com.android.steadywork.email.original.presentation.viewmodel;

import com.libmailcore.MailException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MailDeleteFailureMessageKt {
    @NotNull
    public static final String mailDeleteFailureMessage(@Nullable MailException exception) {
        return exception != null && exception.errorCode() == 1 ? "网络异常，请稍后重试" : "操作失败，请稍后重试";
    }
}
