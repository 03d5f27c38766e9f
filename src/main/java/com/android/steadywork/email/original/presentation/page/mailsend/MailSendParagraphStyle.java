package com.android.steadywork.email.original.presentation.page.mailsend;

import nullness.NonNull2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Public, unlike the other send-page enums shown, so code outside this package can refer to it.
 */
public enum MailSendParagraphStyle {
    UNORDERED_LIST,
    CENTER,
    QUOTE;

    private static final EnumEntries<MailSendParagraphStyle> entries = EnumEntriesKt.enumEntries(values());

    @NonNull2
    public static EnumEntries<MailSendParagraphStyle> getEntries() {
        return entries;
    }
}
