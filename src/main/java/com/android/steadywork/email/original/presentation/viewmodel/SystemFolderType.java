/*
 * Classifies a folder as one of five standard mailbox roles, with NONE for anything outside them.
 */
package com.android.steadywork.email.original.presentation.viewmodel;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SystemFolderType {
    INBOX,
    SENT,
    DRAFTS,
    TRASH,
    JUNK,
    NONE;

    /**
     * Read-only list of all six constants, with NONE last.
     */
    private static final EnumEntries<SystemFolderType> entries = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<SystemFolderType> getEntries() {
        return entries;
    }
}
