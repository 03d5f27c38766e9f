/*
 * Recipient validation failures: none given, a malformed address, a repeated address, or too many
 * addresses.
 */
package com.android.steadywork.email.original.presentation.viewmodel;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum MailSendInputError {
    MISSING_RECIPIENT,
    INVALID_RECIPIENT,
    DUPLICATE_RECIPIENT,
    RECIPIENT_COUNT_LIMIT;

    /**
     * Built once from values(), in declaration order.
     */
    private static final EnumEntries<MailSendInputError> entries = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<MailSendInputError> getEntries() {
        return entries;
    }
}
