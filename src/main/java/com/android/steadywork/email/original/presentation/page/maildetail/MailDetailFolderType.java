/*
 * Lists seven folder kinds for the mail detail page, keeping Trash and Junk apart and adding
 * Starred and Custom.
 */
package com.android.steadywork.email.original.presentation.page.maildetail;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum MailDetailFolderType {
    Inbox,
    Starred,
    Drafts,
    Sent,
    Trash,
    Junk,
    Custom;

    /**
     * Built once from values(), so it keeps declaration order, with Inbox at index 0 and Custom at
     * index 6.
     */
    private static final EnumEntries<MailDetailFolderType> entries = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<MailDetailFolderType> getEntries() {
        return entries;
    }
}
