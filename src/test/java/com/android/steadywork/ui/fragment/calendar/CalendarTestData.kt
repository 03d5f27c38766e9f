package com.android.steadywork.ui.fragment.calendar

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import backend.BackendServer
import com.android.steadywork.app.util.ScheduleTimeZoneUtil
import com.android.steadywork.data.model.bean.calendar.ScheduleEventBean
import java.time.LocalDateTime

/** Puts a schedule into the backend stand-in, its times given in the device's zone. */
fun BackendServer.addSchedule(
    name: String,
    start: LocalDateTime,
    end: LocalDateTime,
    type: Int = 2,
    configure: ScheduleEventBean.Schedule.() -> Unit = {},
): ScheduleEventBean.Schedule = ScheduleEventBean.Schedule().apply {
    scheduleId = "s" + (calendar.schedules.size + 1)
    calendarId = 1
    this.name = name
    calendarFestivalType = type
    startTime = if (type in setOf(1, 4, 7)) ScheduleTimeZoneUtil.wallClockText(start) else ScheduleTimeZoneUtil.localToServerTime(start)
    endTime = if (type in setOf(1, 4, 7)) ScheduleTimeZoneUtil.wallClockText(end) else ScheduleTimeZoneUtil.localToServerTime(end)
    organizer = calendar.myUserId
    organizerTenantId = calendar.myTenantId
    members = mutableListOf(ScheduleEventBean.Member().apply { userId = calendar.myUserId; tenantId = calendar.myTenantId; isOrganizer = true })
    configure()
    calendar.schedules += this
}

/** The views under [root] (the activity's window when none) that match. */
fun Activity.views(root: View = window.decorView, match: (View) -> Boolean): List<View> {
    val out = mutableListOf<View>()
    fun walk(v: View) {
        if (match(v)) out += v
        if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
    }
    walk(root)
    return out
}
