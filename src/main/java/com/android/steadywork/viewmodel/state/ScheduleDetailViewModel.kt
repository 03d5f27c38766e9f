package com.android.steadywork.viewmodel.state

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.android.steadywork.R
import com.android.steadywork.app.network.ScheduleReplyReq
import com.android.steadywork.app.network.apiService
import com.android.steadywork.app.util.LeaveScheduleDisplayUtil
import com.android.steadywork.app.util.ScheduleTimeZoneUtil
import com.android.steadywork.data.model.bean.calendar.ScheduleDetailReq
import com.android.steadywork.data.model.bean.calendar.ScheduleEventBean
import com.dalralia.data.model.MeetingMinutesCardModel
import com.google.gson.Gson
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.util.Locale
import kotlinx.coroutines.launch
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/** A schedule's detail page: the schedule as the server has it now, and the user's answers to it. */
class ScheduleDetailViewModel : BaseViewModel() {

    /** The schedule shown (the list's copy until the server's arrives). */
    val schedule = MutableLiveData<ScheduleEventBean.Schedule>()
    /** True once the server says the schedule is gone. */
    val deleted = MutableLiveData(false)
    /** The name of the calendar the schedule is in. */
    val calendarName = MutableLiveData<String>()
    /** A message the page shows once (a failed answer). */
    val message = MutableLiveData<String?>()
    /** A meeting's minutes (null while there are none). */
    val minutes = MutableLiveData<MeetingMinutesCardModel?>()

    lateinit var request: ScheduleDetailReq

    /** The schedule the page is opened for: "scheduleId", "scheduleStartTime", "repeat", "calendarId", "fullData". */
    fun readArguments(args: Bundle) {
        request = ScheduleDetailReq(
            args.getString("scheduleId").orEmpty(),
            args.getString("scheduleStartTime").orEmpty(),
            args.getInt("repeat"),
            args.getLong("calendarId"),
        )
        (args.getSerializable("fullData") as? ScheduleEventBean.Schedule)?.let { schedule.value = it }
    }

    fun load() {
        viewModelScope.launch {
            val response = runCatching { apiService.getScheduleDetail(request) }.getOrNull() ?: return@launch
            if (response.isSuccess() && response.data != null) schedule.value = response.data!! else deleted.value = true
            runCatching { apiService.getCalendarList() }.getOrNull()?.data
                ?.find { it.calendarId == request.calendarId }?.let { calendarName.value = it.name }
        }
    }

    /** The meeting's minutes, for its card. */
    fun loadMinutes() {
        viewModelScope.launch {
            val response = runCatching { apiService.getMeetingMinutesCard(request.scheduleId) }.getOrNull() ?: return@launch
            if (response.isSuccess()) minutes.value = response.data
        }
    }

    /** Adds [added] to the schedule's members on the server; the schedule shown becomes the server's. */
    fun addMembers(added: List<ScheduleEventBean.Member>) {
        val current = schedule.value ?: return
        if (added.isEmpty()) return
        val changed = Gson().fromJson(Gson().toJson(current), ScheduleEventBean.Schedule::class.java)
        changed.members = (current.members.orEmpty() + added).toMutableList()
        viewModelScope.launch {
            val response = runCatching { apiService.updateSchedule(changed) }.getOrNull()
            if (response?.isSuccess() == true && response.data != null) schedule.value = response.data!!
            else message.value = response?.msg ?: ""
        }
    }

    /** Accepts (1) or refuses (2) the invitation. */
    fun answer(status: Int) = reply("invite", status)

    /** Marks the to-do done (1) or not (0) for the user. */
    fun markTodo(status: Int) = reply("todo", status)

    private fun reply(type: String, status: Int) {
        val current = schedule.value ?: return
        viewModelScope.launch {
            val response = runCatching {
                apiService.replySchedule(ScheduleReplyReq(current.scheduleId, current.startTime, type, status))
            }.getOrNull()
            if (response?.isSuccess() == true && response.data != null) schedule.value = response.data!!
            else message.value = response?.msg ?: ""
        }
    }

    /** Deletes the schedule (all its occurrences); [done] gets whether it went. */
    fun delete(done: (Boolean) -> Unit) {
        viewModelScope.launch {
            val response = runCatching { apiService.deleteSchedule(request) }.getOrNull()
            done(response?.isSuccess() == true)
        }
    }

    companion object {
        /** "2026-12-16 Wed 10:00 - 11:00"; the dates of both ends when they differ; all day for all-day ones. */
        fun timeText(context: Context, s: ScheduleEventBean.Schedule): String {
            if (LeaveScheduleDisplayUtil.isLeave(s.calendarFestivalType, s.calendarFestivalTypeId, s.name)) {
                return LeaveScheduleDisplayUtil.formatLeaveDetailTime(context, s.startTime, s.endTime, s.timeShowType, s.startTimeMark, s.endTimeMark).toString()
            }
            val start = ScheduleTimeZoneUtil.serverTimeToLocalDateTime(s.startTime, s.calendarFestivalType, s.timeShowType)
            val end = ScheduleTimeZoneUtil.serverTimeToLocalDateTime(s.endTime, s.calendarFestivalType, s.timeShowType)
            val date = DateTimeFormatter.ofPattern("yyyy-MM-dd EEE", Locale.getDefault())
            val time = DateTimeFormatter.ofPattern("HH:mm")
            val allDay = ScheduleTimeZoneUtil.isTrustedAllDay(s.isAllDay, s.startTime, s.calendarFestivalType)
            val sameDay = start.toLocalDate() == end.toLocalDate()
            return when {
                allDay && sameDay -> start.format(date) + " " + context.getString(R.string.whole_day)
                allDay -> start.format(date) + " - " + end.format(date) + " " + context.getString(R.string.whole_day)
                sameDay -> start.format(date) + " " + start.format(time) + " - " + end.format(time)
                else -> start.format(date) + " " + start.format(time) + " - " + end.format(date) + " " + end.format(time)
            }
        }

        /** How a schedule repeats, as its detail says it: "Every week on Wednesday until 2027-01-31". */
        fun repeatText(context: Context, s: ScheduleEventBean.Schedule): String {
            val start = ScheduleTimeZoneUtil.serverTimeToLocalDateTime(s.startTime, s.calendarFestivalType, s.timeShowType)
            val locale = Locale.getDefault()
            val rule = when (s.repeat) {
                1 -> context.getString(R.string.repeat_daily)
                2 -> context.getString(R.string.repeat_weekly, start.dayOfWeek.getDisplayName(TextStyle.FULL, locale))
                3 -> context.getString(R.string.repeat_monthly, start.dayOfMonth)
                4 -> context.getString(R.string.repeat_yearly, start.format(DateTimeFormatter.ofPattern("MM-dd")))
                5 -> context.getString(R.string.repeat_workday)
                else -> return context.getString(R.string.repeat_none)
            }
            val until = s.repeatEndTime?.takeIf { it.isNotBlank() }?.let {
                ScheduleTimeZoneUtil.serverTimeToLocalDate(it, s.calendarFestivalType).toString()
            }
            return if (until == null) rule else rule + context.getString(R.string.repeat_until, until)
        }

        /** When the user is reminded: none, at the start, or minutes / hours / days before. */
        fun remindText(context: Context, minutes: Int): String = when {
            minutes < 0 -> context.getString(R.string.remind_none)
            minutes == 0 -> context.getString(R.string.remind_at_start)
            minutes % (24 * 60) == 0 -> context.getString(R.string.remind_days_before, minutes / (24 * 60))
            minutes % 60 == 0 -> context.getString(R.string.remind_hours_before, minutes / 60)
            else -> context.getString(R.string.remind_minutes_before, minutes)
        }
    }
}
