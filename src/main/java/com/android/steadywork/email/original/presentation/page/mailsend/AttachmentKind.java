package com.android.steadywork.email.original.presentation.page.mailsend;

import nullness.NonNull2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Package-private, so only code in the mail send page package can name these kinds.
 */
enum AttachmentKind {
    IMAGE,
    FILE;

    private static final EnumEntries<AttachmentKind> entries = EnumEntriesKt.enumEntries(values());

    @NonNull2
    public static EnumEntries<AttachmentKind> getEntries() {
        return entries;
    }
}
