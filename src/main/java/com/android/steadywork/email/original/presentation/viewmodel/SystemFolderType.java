package com.android.steadywork.email.original.presentation.viewmodel;

import nullness.NonNull2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * NONE is declared last, so the five named folders keep ordinals 0 to 4.
 */
public enum SystemFolderType {
    INBOX,
    SENT,
    DRAFTS,
    TRASH,
    JUNK,
    NONE;

    private static final EnumEntries<SystemFolderType> entries = EnumEntriesKt.enumEntries(values());

    @NonNull2
    public static EnumEntries<SystemFolderType> getEntries() {
        return entries;
    }
}
