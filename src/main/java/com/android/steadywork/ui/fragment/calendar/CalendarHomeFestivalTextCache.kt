package com.android.steadywork.ui.fragment.calendar

import android.content.Context
import android.icu.util.ChineseCalendar
import com.android.steadywork.R
import java.time.LocalDate
import java.time.ZoneId

/**
 * The small texts under the day numbers of the month grid: a festival's name on its day, else the day of the Chinese
 * lunar calendar (the month's name on its first day). Worked out once per date and kept.
 */
class CalendarHomeFestivalTextCache(private val context: Context) {

    private val festivals = mutableMapOf<LocalDate, String?>()
    private val lunarDays = mutableMapOf<LocalDate, String>()

    private val solarFestivals = mapOf(
        (1 to 1) to R.string.festival_new_year,
        (5 to 1) to R.string.festival_labour_day,
        (10 to 1) to R.string.festival_national_day,
        (12 to 25) to R.string.festival_christmas,
    )

    private val lunarFestivals = mapOf(
        (1 to 1) to R.string.festival_spring,
        (1 to 15) to R.string.festival_lantern,
        (5 to 5) to R.string.festival_dragon_boat,
        (8 to 15) to R.string.festival_mid_autumn,
        (9 to 9) to R.string.festival_double_ninth,
    )

    /** The festival on [date], null when there is none. */
    fun getFestivalName(date: LocalDate): String? = festivals.getOrPut(date) {
        val lunar = lunar(date)
        val res = solarFestivals[date.monthValue to date.dayOfMonth]
            ?: lunarFestivals[lunar.month to lunar.day].takeIf { !lunar.leap }
            ?: R.string.festival_new_year_eve.takeIf { lunar.month == 12 && !lunar.leap && lunar(date.plusDays(1)).month == 1 }
        res?.let { context.getString(it) }
    }

    /** The lunar day of year/month/day: "初一".."三十", or the month's name ("正月", "闰四月") on its first day. */
    fun getLunarDayText(year: Int, month: Int, day: Int): String = lunarDays.getOrPut(LocalDate.of(year, month, day)) {
        val lunar = lunar(LocalDate.of(year, month, day))
        if (lunar.day == 1) (if (lunar.leap) "闰" else "") + MONTHS[lunar.month - 1] + "月" else dayText(lunar.day)
    }

    private class Lunar(val month: Int, val day: Int, val leap: Boolean)

    private fun lunar(date: LocalDate): Lunar {
        val calendar = ChineseCalendar()
        calendar.timeInMillis = date.atTime(12, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
        return Lunar(
            calendar.get(ChineseCalendar.MONTH) + 1,
            calendar.get(ChineseCalendar.DAY_OF_MONTH),
            calendar.get(ChineseCalendar.IS_LEAP_MONTH) == 1,
        )
    }

    private fun dayText(day: Int): String = when {
        day == 10 -> "初十"
        day == 20 -> "二十"
        day == 30 -> "三十"
        else -> arrayOf("初", "十", "廿", "三")[day / 10] + DIGITS[day % 10]
    }

    private companion object {
        val MONTHS = arrayOf("正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊")
        val DIGITS = arrayOf("", "一", "二", "三", "四", "五", "六", "七", "八", "九")
    }
}
