package com.android.steadywork.email.original.presentation.page.mailsend;

import nullness.NonNull2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * DATE is declared before TIME, so entries yields the date stage first.
 */
enum SchedulePickerStage {
    DATE,
    TIME;

    private static final EnumEntries<SchedulePickerStage> entries = EnumEntriesKt.enumEntries(values());

    @NonNull2
    public static EnumEntries<SchedulePickerStage> getEntries() {
        return entries;
    }
}
