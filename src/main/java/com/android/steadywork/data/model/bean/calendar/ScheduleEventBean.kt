package com.android.steadywork.data.model.bean.calendar

import java.io.Serializable

/**
 * The schedules the server lists for a date range. Times are the server's wall-clock text ("yyyy-MM-dd HH:mm:ss");
 * ScheduleTimeZoneUtil turns them into local times.
 */
class ScheduleEventBean {
    var list: MutableList<Schedule> = ArrayList()

    /**
     * One item of a calendar. calendarFestivalType: 1 holiday, 2 schedule, 3 to-do, 4 birthday, 5 leave, 6 meeting,
     * 7 anniversary.
     */
    class Schedule : Serializable {
        var scheduleId: String = ""
        var calendarId: Long = 0
        var tenantId: Int = 0
        var name: String? = null
        var startTime: String = ""
        var endTime: String = ""
        var isAllDay: Boolean = false
        /** 0 none, 1 daily, 2 weekly, 3 monthly, 4 yearly, 5 working days. */
        var repeat: Int = 0
        var repeatEndTime: String? = null
        var calendarFestivalType: Int = 2
        var calendarFestivalTypeId: Int = 0
        /** Leaves: 1 by half days (startTimeMark / endTimeMark 1 morning, 2 afternoon), else by the hour. */
        var timeShowType: Int = 0
        var startTimeMark: Int = 0
        var endTimeMark: Int = 0
        /** 2: another person's schedule the user is shown ("known"). */
        var userType: Int = 1
        /** Holidays: "1,..." a rest day, "2,..." a working day. */
        var extendValue1: String = ""
        var organizer: Long = 0
        var organizerTenantId: Int = 0
        var creator: Long = 0
        /** 2: made by the system (birthdays, leaves). */
        var createSource: Int = 1
        var age: Int = 0
        var isOrganizer: Boolean = false
        /** 0 busy, 1 free. */
        var busyType: Int = 0
        var color: String? = null
        var place: String? = null
        var description: String? = null
        /** Minutes before the start to remind; -1 none. */
        var remindTime: Int = -1
        /** To-dos: 1 done. */
        var todoStatus: Int = 0
        /** Birthdays: 1 solar, 2 lunar. */
        var birthdayType: Int = 1
        var meetingRoomId: Long = 0
        var meetingRoomName: String? = null
        var meetingPassword: String? = null
        var meetingMute: Boolean = false
        var meetingWaitingRoom: Boolean = false
        var members: MutableList<Member>? = null
    }

    class Member : Serializable {
        var userId: Long = 0
        var tenantId: Int = 0
        var nickName: String? = null
        var picture: String = ""
        var isOrganizer: Boolean = false
        var sort: Int = 0
        /** 0 not answered, 1 accepted, 2 refused. */
        var status: Int = 0
        /** To-dos: 1 done by this member. */
        var todoStatus: Int = 0
    }
}
