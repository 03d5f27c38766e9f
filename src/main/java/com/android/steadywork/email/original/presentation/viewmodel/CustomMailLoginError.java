/*
 * Enumerates the ways adding a custom-server mail account can fail, from input checks through IMAP
 * and SMTP connection to saving. Each constant carries a fixed message-key string instead of
 * display text.
 */
package com.android.steadywork.email.original.presentation.viewmodel;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum CustomMailLoginError {
    SAVE_FAILED("settings.account.operation_failed"),
    ALREADY_LINKED("settings.add_account.email_already_bound"),
    INVALID_EMAIL("login.error.email_invalid"),
    EMPTY_PASSWORD("settings.third_party.error.password_empty"),
    EMPTY_SERVER("login.error.custom_server_empty"),
    INVALID_PORT("settings.third_party.error.port_invalid"),
    IMAP_CONNECTION_FAILED("settings.third_party.error.imap_failed"),
    SMTP_CONNECTION_FAILED("settings.third_party.error.smtp_failed");

    @NotNull
    private final String messageKey;

    private static final EnumEntries<CustomMailLoginError> entries = EnumEntriesKt.enumEntries(values());

    CustomMailLoginError(String messageKey) {
        this.messageKey = messageKey;
    }

    @NotNull
    public static EnumEntries<CustomMailLoginError> getEntries() {
        return entries;
    }

    @NotNull
    public final String getMessageKey() {
        return this.messageKey;
    }
}
