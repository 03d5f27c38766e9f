/*
 * Two reveal states of an account row, Closed and Revealed, listed in declaration order by
 * getEntries.
 */
package com.android.steadywork.email.original.presentation.page;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

enum AccountRowRevealValue {
    Closed,
    Revealed;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<AccountRowRevealValue> getEntries() {
        return $ENTRIES;
    }
}
