/*
 * Chooses which signature is being edited, the one for new mail or the one for replies and
 * forwards, with getEntries listing both in order.
 */
package com.android.steadywork.email.original.presentation.page;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/** Signature composer target. / 签名编辑目标。 */
enum EmailSignatureTarget {
    NewMail,
    ReplyForward;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<EmailSignatureTarget> getEntries() {
        return $ENTRIES;
    }
}
