package com.android.steadywork.email.original.presentation.page.maildetail;

import nullness.NonNull2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Finer than MailSelectionFolderType: Trash and Junk are separate, and Starred and Custom are
 * added.
 */
public enum MailDetailFolderType {
    Inbox,
    Starred,
    Drafts,
    Sent,
    Trash,
    Junk,
    Custom;

    private static final EnumEntries<MailDetailFolderType> entries = EnumEntriesKt.enumEntries(values());

    @NonNull2
    public static EnumEntries<MailDetailFolderType> getEntries() {
        return entries;
    }
}
