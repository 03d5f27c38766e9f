/*
 * Stateless text helpers for schedule items. One produces a time label relative to a chosen day,
 * and the other produces a title driven by userType and calendarFestivalType. timeText follows the
 * same branch order as the drawer adapter's non-leave time logic, but it uses "HH:mm" and puts the
 * end marker on a new line.
 */
package com.android.steadywork.ui.adapter.calendar

import android.content.Context

import com.android.steadywork.R
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.util.ScheduleTimeZoneUtil
import com.android.steadywork.data.model.bean.calendar.ScheduleEventBean

import java.time.LocalDate
import java.time.format.DateTimeFormatter

object CalendarTodoDisplayUtils {

    private val timeFormatter = DateTimeFormatter.ofPattern("HH:mm")

    fun timeText(context: Context, item: ScheduleEventBean.Schedule, date: LocalDate): String {
        if (ScheduleTimeZoneUtil.isTrustedAllDay(item.isAllDay, item.startTime, item.calendarFestivalType)) {
            return context.getString(R.string.whole_day)
        }
        val startTime = ScheduleTimeZoneUtil.serverTimeToLocalDateTime(item.startTime, item.calendarFestivalType, item.timeShowType)
        val endTime = ScheduleTimeZoneUtil.serverTimeToLocalDateTime(item.endTime,item.calendarFestivalType, item.timeShowType)
        val startDate = startTime.toLocalDate()
        val endDate = endTime.toLocalDate()
        return when {
            // Any day strictly inside a multi-day span shows the whole-day label, as does a day
            // outside the span.
            date.isAfter(startDate) && date.isBefore(endDate) -> context.getString(R.string.whole_day)
            startDate == date && endDate == date -> "${startTime.format(timeFormatter)}"
            startDate == date -> startTime.format(timeFormatter)
            endDate == date -> "${endTime.format(timeFormatter)} \n${context.getString(R.string.end)}"
            else -> context.getString(R.string.whole_day)
        }
    }

    fun title(context: Context, item: ScheduleEventBean.Schedule): String {
        // userType 2 prefixes the localized known-title string. A null name becomes empty, so the
        // prefix alone remains.
        val base = if (item.userType == 2) {
            context.getString(R.string.known_title_prefix) + item.name.orEmpty()
        } else {
            item.name.orEmpty()
        }
        return when (item.calendarFestivalType) {
            1 -> {
                // The first comma-separated field of extendValue1 picks rest when it is 1 and work
                // otherwise. A missing or non-numeric field defaults to 1, so "2,x" gives the work
                // suffix and "" gives the rest suffix.
                val restAndWork = item.extendValue1.split(",").getOrNull(0)?.toIntOrNull() ?: 1
                base + if (restAndWork == 1) {
                    context.getString(R.string.rest_word_with_bracket)
                } else {
                    context.getString(R.string.work_word_with_bracket)
                }
            }

            4 -> {
                val organizerInfo = appViewModel.getMyUserInfo(item.organizerTenantId)
                // A type 4 item shows the birthday greeting only when the organizer is the current
                // user in that tenant and createSource is 2. Otherwise it shows age, a hyphen and
                // the raw name, such as "30-" followed by the name, without the userType prefix.
                if (organizerInfo != null
                    && organizerInfo.userId == item.organizer
                    && item.createSource == 2
                ) {
                    context.getString(R.string.happy_birthday_to_you)
                } else {
                    "${item.age}-${item.name}"
                }
            }

            7 ->
                "${item.age}-${item.name}"

            else -> base
        }
    }
}
