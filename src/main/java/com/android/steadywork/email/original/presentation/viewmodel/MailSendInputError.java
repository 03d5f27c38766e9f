package com.android.steadywork.email.original.presentation.viewmodel;

import nullness.NonNull2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Adding a constant mid-list shifts the ordinals of every constant after it.
 */
public enum MailSendInputError {
    MISSING_RECIPIENT,
    INVALID_RECIPIENT,
    DUPLICATE_RECIPIENT,
    RECIPIENT_COUNT_LIMIT;

    private static final EnumEntries<MailSendInputError> entries = EnumEntriesKt.enumEntries(values());

    @NonNull2
    public static EnumEntries<MailSendInputError> getEntries() {
        return entries;
    }
}
