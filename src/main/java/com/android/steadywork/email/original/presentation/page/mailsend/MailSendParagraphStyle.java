/*
 * Names three paragraph formats: unordered list, centered text and quote.
 */
package com.android.steadywork.email.original.presentation.page.mailsend;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum MailSendParagraphStyle {
    UNORDERED_LIST,
    CENTER,
    QUOTE;

    /**
     * Mirrors values() in declaration order, but is built once and shared by every getEntries
     * call.
     */
    private static final EnumEntries<MailSendParagraphStyle> entries = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<MailSendParagraphStyle> getEntries() {
        return entries;
    }
}
