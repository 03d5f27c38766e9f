package com.android.steadywork.app.util

import android.content.Context
import com.android.steadywork.R

object LeaveScheduleDisplayUtil {

    private const val TYPE_LEAVE = 5

    /** A leave is a schedule of the leave type (5). */
    @JvmStatic
    fun isLeave(calendarFestivalType: Int, calendarFestivalTypeId: Int, title: String?): Boolean =
        calendarFestivalType == TYPE_LEAVE

    /**
     * A leave's time: by half days (timeShowType 1: the date and morning / afternoon marks 1 / 2) or by the hour
     * ("MM-dd HH:mm"), from start to end.
     */
    @JvmStatic
    fun formatLeaveDetailTime(
        context: Context, startTime: String, endTime: String, timeShowType: Int, startTimeMark: Int, endTimeMark: Int,
    ): CharSequence {
        val start = DatetimeUtil.stringToCalendar(startTime)
        val end = DatetimeUtil.stringToCalendar(endTime)
        return if (timeShowType == 1) {
            DatetimeUtil.formatDate(start.time, "MM-dd") + " " + mark(context, startTimeMark) + " - " +
                DatetimeUtil.formatDate(end.time, "MM-dd") + " " + mark(context, endTimeMark)
        } else {
            DatetimeUtil.formatDate(start.time, "MM-dd HH:mm") + " - " + DatetimeUtil.formatDate(end.time, "MM-dd HH:mm")
        }
    }

    private fun mark(context: Context, mark: Int): String =
        context.getString(if (mark == 2) R.string.schedule_mark_afternoon else R.string.schedule_mark_morning)
}
