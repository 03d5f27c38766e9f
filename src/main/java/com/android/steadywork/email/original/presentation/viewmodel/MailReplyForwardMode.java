/*
 * Distinguishes replying to the sender, replying to all, and forwarding.
 */
package com.android.steadywork.email.original.presentation.viewmodel;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum MailReplyForwardMode {
    REPLY,
    REPLY_ALL,
    FORWARD;

    /**
     * Shared read-only list of the three modes in declaration order.
     */
    private static final EnumEntries<MailReplyForwardMode> entries = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<MailReplyForwardMode> getEntries() {
        return entries;
    }
}
