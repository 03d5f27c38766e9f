/*
 * The two steps of picking a schedule, date and then time, in declaration order.
 */
package com.android.steadywork.email.original.presentation.page.mailsend;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

enum SchedulePickerStage {
    DATE,
    TIME;

    /**
     * One shared read-only list, so DATE comes before TIME when iterated.
     */
    private static final EnumEntries<SchedulePickerStage> entries = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<SchedulePickerStage> getEntries() {
        return entries;
    }
}
