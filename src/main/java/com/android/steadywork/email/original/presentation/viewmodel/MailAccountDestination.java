/*
 * Two places an account can lead to: its configuration or its mailbox.
 */
package com.android.steadywork.email.original.presentation.viewmodel;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum MailAccountDestination {
    CONFIGURATION,
    MAILBOX;

    /**
     * Built once from values() and returned unchanged by getEntries.
     */
    private static final EnumEntries<MailAccountDestination> entries = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<MailAccountDestination> getEntries() {
        return entries;
    }
}
