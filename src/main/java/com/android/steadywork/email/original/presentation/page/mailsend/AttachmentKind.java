/*
 * Package-private split of attachments into images and all other files.
 */
package com.android.steadywork.email.original.presentation.page.mailsend;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

enum AttachmentKind {
    IMAGE,
    FILE;

    /**
     * Holds the same constants as values(), but as one shared list instead of a fresh array per
     * call.
     */
    private static final EnumEntries<AttachmentKind> entries = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<AttachmentKind> getEntries() {
        return entries;
    }
}
