package com.android.steadywork.ui.fragment.calendar

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.android.steadywork.R
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.network.apiService
import com.android.steadywork.app.util.ScheduleTimeZoneUtil
import com.android.steadywork.data.model.bean.calendar.CalendarBean
import com.android.steadywork.data.model.bean.calendar.ScheduleEventBean
import java.time.LocalDateTime
import java.time.ZoneId
import java.util.Calendar
import kotlinx.coroutines.launch
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.databind.StringObservableField

/**
 * The draft of the new (or edited) schedule, shared by the new-schedule page and its type forms, so that switching
 * the form keeps what was filled in. calendarFestivalType: 1 holiday, 2 schedule, 3 to-do, 4 birthday, 6 meeting.
 */
class NewScheduleShareViewModel : BaseViewModel() {

    var initialized = false
    var type = 2
    val title = StringObservableField()
    var start: Calendar = Calendar.getInstance()
    var end: Calendar = Calendar.getInstance()
    var allDay = false
    var place = ""
    var description = ""
    var members: MutableList<ScheduleEventBean.Member> = mutableListOf()
    /** Minutes before the start; -1 none. */
    var remindTime = 15
    var repeat = 0
    var busyType = 0
    var emailNotify = false
    var timeZone: String = ZoneId.systemDefault().id
    var calendars: List<CalendarBean> = emptyList()
    var calendar: CalendarBean? = null
    var meetingRoomId = 0L
    var meetingRoomName: String? = null
    var allowAddMeetingRoom = false
    var meetingPassword = ""
    var meetingMute = false
    var meetingWaitingRoom = false
    /** Birthdays: counted by the lunar calendar. */
    var lunar = false
    /** Holidays: a rest day (else a working day), and from / until the morning (1) or afternoon (2). */
    var rest = true
    var startMark = 1
    var endMark = 2
    /** To-dos: due at a time of day (else by the end of the day). */
    var todoHasTime = false
    /** The optional rows are shown. */
    var expanded = false
    /** The schedule being edited; null for a new one. */
    var editing: ScheduleEventBean.Schedule? = null

    /** What the last submit did: true when saved, else the message why not. */
    val submitResult = MutableLiveData<Pair<Boolean, String>?>()
    val calendarsLoaded = MutableLiveData<Boolean>()

    /** Starts the draft from the page's arguments (once per page). */
    fun init(timePair: Pair<Calendar, Calendar>?, createType: Int, edit: ScheduleEventBean.Schedule?) {
        if (initialized) return
        initialized = true
        type = createType.takeIf { it in setOf(1, 2, 3, 4, 6, 7) } ?: 2
        timePair?.let {
            start = it.first.clone() as Calendar
            end = it.second.clone() as Calendar
        }
        edit?.let { s ->
            editing = s
            type = s.calendarFestivalType
            title.set(s.name.orEmpty())
            allDay = s.isAllDay
            todoHasTime = s.calendarFestivalType == 3 && !s.isAllDay
            place = s.place.orEmpty()
            description = s.description.orEmpty()
            members = s.members.orEmpty().toMutableList()
            remindTime = s.remindTime
            repeat = s.repeat
            busyType = s.busyType
            meetingRoomId = s.meetingRoomId
            meetingRoomName = s.meetingRoomName
            meetingPassword = s.meetingPassword.orEmpty()
            meetingMute = s.meetingMute
            meetingWaitingRoom = s.meetingWaitingRoom
            lunar = s.birthdayType == 2
            rest = s.extendValue1.split(",").firstOrNull()?.toIntOrNull() != 2
            startMark = s.startTimeMark.takeIf { it != 0 } ?: 1
            endMark = s.endTimeMark.takeIf { it != 0 } ?: 2
        }
        viewModelScope.launch {
            val response = runCatching { apiService.getCalendarList() }.getOrNull()
            if (response?.isSuccess() == true) {
                calendars = response.data.orEmpty()
                calendar = calendars.find { it.calendarId == edit?.calendarId } ?: calendars.firstOrNull()
            }
            calendarsLoaded.value = true
        }
    }

    /** Why the draft can't be saved yet, or null. */
    fun validate(context: Context): String? = when {
        title.get().isBlank() -> context.getString(R.string.schedule_title_needed)
        calendar == null -> context.getString(R.string.schedule_calendar_needed)
        type != 3 && type != 4 && type != 7 && end.before(start) -> context.getString(R.string.schedule_end_before_start)
        else -> null
    }

    /** Saves the draft to the server: a new schedule, or the changes of the one edited. */
    fun submit(context: Context) {
        validate(context)?.let {
            submitResult.value = false to it
            return
        }
        val schedule = toSchedule()
        viewModelScope.launch {
            val response = runCatching {
                if (editing == null) apiService.createSchedule(schedule) else apiService.updateSchedule(schedule)
            }.getOrNull()
            submitResult.value = if (response?.isSuccess() == true) true to ""
            else false to (response?.msg?.takeIf { it.isNotBlank() } ?: context.getString(R.string.net_error))
        }
    }

    private fun local(calendar: Calendar): LocalDateTime = LocalDateTime.ofInstant(calendar.toInstant(), ZoneId.systemDefault())

    /** The draft as the server takes it; whole-day types keep their wall clock. */
    fun toSchedule(): ScheduleEventBean.Schedule = ScheduleEventBean.Schedule().apply {
        scheduleId = editing?.scheduleId.orEmpty()
        calendarId = this@NewScheduleShareViewModel.calendar?.calendarId ?: 0
        tenantId = this@NewScheduleShareViewModel.calendar?.tenantId ?: 0
        calendarFestivalType = type
        name = title.get().trim()
        var from = local(start)
        var to = local(end)
        when (type) {
            1 -> {
                from = from.toLocalDate().atStartOfDay()
                to = to.toLocalDate().atTime(23, 59, 59)
                startTimeMark = startMark
                endTimeMark = endMark
                extendValue1 = if (rest) "1" else "2"
            }
            3 -> if (!todoHasTime) {
                from = from.toLocalDate().atStartOfDay()
                to = from.toLocalDate().atTime(23, 59, 59)
            } else {
                to = from
            }
            4, 7 -> {
                from = from.toLocalDate().atStartOfDay()
                to = from.toLocalDate().atTime(23, 59, 59)
                birthdayType = if (lunar) 2 else 1
            }
        }
        if (allDay && type != 1 && type != 4 && type != 7) {
            from = from.toLocalDate().atStartOfDay()
            to = to.toLocalDate().atTime(23, 59, 59)
        }
        isAllDay = allDay || (type == 3 && !todoHasTime)
        val wallClock = type in setOf(1, 4, 7)
        startTime = if (wallClock) ScheduleTimeZoneUtil.wallClockText(from) else ScheduleTimeZoneUtil.localToServerTime(from)
        endTime = if (wallClock) ScheduleTimeZoneUtil.wallClockText(to) else ScheduleTimeZoneUtil.localToServerTime(to)
        place = this@NewScheduleShareViewModel.place
        description = this@NewScheduleShareViewModel.description
        remindTime = this@NewScheduleShareViewModel.remindTime
        repeat = this@NewScheduleShareViewModel.repeat
        busyType = this@NewScheduleShareViewModel.busyType
        members = this@NewScheduleShareViewModel.members.toMutableList()
        if (type == 6) {
            meetingRoomId = this@NewScheduleShareViewModel.meetingRoomId
            meetingPassword = this@NewScheduleShareViewModel.meetingPassword
            meetingMute = this@NewScheduleShareViewModel.meetingMute
            meetingWaitingRoom = this@NewScheduleShareViewModel.meetingWaitingRoom
        }
        organizerTenantId = tenantId
        organizer = appViewModel.getMyUserInfo(tenantId)?.userId ?: 0
    }
}
