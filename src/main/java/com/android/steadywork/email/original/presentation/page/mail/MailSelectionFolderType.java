/*
 * Names four folder categories for mail selection, with trash and junk merged into one value.
 */
package com.android.steadywork.email.original.presentation.page.mail;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum MailSelectionFolderType {
    Default,
    Drafts,
    Sent,
    TrashOrJunk;

    /**
     * Read-only list of the constants in declaration order, built once when the enum loads and
     * returned by getEntries.
     */
    private static final EnumEntries<MailSelectionFolderType> entries = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<MailSelectionFolderType> getEntries() {
        return entries;
    }
}
