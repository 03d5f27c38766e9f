package com.android.steadywork.data.model.bean.calendar

import java.io.Serializable

/**
 * A calendar schedules belong to: the user's own, or a public one of a tenant (createType 2) whose members can see
 * it and whose share members can add to it.
 */
class CalendarBean : Serializable {
    var calendarId: Long = 0
    var tenantId: Int = 0
    var name: String = ""
    var color: String = "#327EDC"
    /** 1 personal, 2 public. */
    var createType: Int = 1
    /** Whether members get the calendar subscribed without asking. */
    var defaultSubscribe: Boolean = true
    var creator: Long = 0
    var members: MutableList<ScheduleEventBean.Member> = ArrayList()
    var shareMembers: MutableList<ScheduleEventBean.Member> = ArrayList()
}
