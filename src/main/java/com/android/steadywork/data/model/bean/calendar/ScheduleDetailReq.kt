package com.android.steadywork.data.model.bean.calendar

/** Asks for one schedule; a repeating one by the start time of the occurrence shown. */
data class ScheduleDetailReq(
    val scheduleId: String,
    val startTime: String,
    val repeat: Int,
    val calendarId: Long,
)
