package com.android.steadywork.app.util

/** Tells leaves (type 5) among schedules and busy blocks. */
object ScheduleLeaveRecognitionUtil {

    const val TYPE_LEAVE = 5

    @JvmStatic
    fun isLeave(calendarFestivalType: Int, calendarFestivalTypeId: Int = 0, meetingName: String? = null): Boolean =
        calendarFestivalType == TYPE_LEAVE

    /** The type a schedule is shown as: a leave as 5, any other as its own type. */
    @JvmStatic
    fun effectiveType(calendarFestivalType: Int, calendarFestivalTypeId: Int, name: String?): Int =
        if (isLeave(calendarFestivalType, calendarFestivalTypeId, name)) TYPE_LEAVE else calendarFestivalType
}
