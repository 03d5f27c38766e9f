/*
 * Identifies the three recipient lists of a message, To, Cc and Bcc, in that order.
 */
package com.android.steadywork.email.original.presentation.page.mailsend;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

enum MailRecipientField {
    TO,
    CC,
    BCC;

    /**
     * Ordinals follow declaration order, with TO at 0 and BCC at 2.
     */
    private static final EnumEntries<MailRecipientField> entries = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<MailRecipientField> getEntries() {
        return entries;
    }
}
