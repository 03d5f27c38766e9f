package com.android.steadywork.data.model.enums

import java.time.DayOfWeek
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.temporal.TemporalAdjusters

/** The period attendance statistics cover: a day, a week (Monday to Sunday) or a month. */
enum class StatisticsTimeType(val type: Int) {
    DAY(1),
    WEEK(2),
    MONTH(3);

    /** The first and last day of the period that holds [date]. */
    fun range(date: LocalDate): Pair<LocalDate, LocalDate> = when (this) {
        DAY -> date to date
        WEEK -> date.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY)) to date.with(TemporalAdjusters.nextOrSame(DayOfWeek.SUNDAY))
        MONTH -> date.withDayOfMonth(1) to date.with(TemporalAdjusters.lastDayOfMonth())
    }

    /** [date] moved by [count] periods. */
    fun step(date: LocalDate, count: Long): LocalDate = when (this) {
        DAY -> date.plusDays(count)
        WEEK -> date.plusWeeks(count)
        MONTH -> date.plusMonths(count)
    }

    /** The period that holds [date] as the date choosers show it: "2026-12-16", "12-14 ~ 12-20", "2026-12". */
    fun label(date: LocalDate): String {
        val (start, end) = range(date)
        return when (this) {
            DAY -> start.format(DateTimeFormatter.ISO_LOCAL_DATE)
            WEEK -> start.format(SHORT) + " ~ " + end.format(SHORT)
            MONTH -> start.format(DateTimeFormatter.ofPattern("yyyy-MM"))
        }
    }

    companion object {
        private val SHORT = DateTimeFormatter.ofPattern("MM-dd")

        fun of(type: Int): StatisticsTimeType = values().firstOrNull { it.type == type } ?: DAY
    }
}
