/*
 * Checks the title and time texts that the calendar's display helper produces for schedules of
 * different calendarFestivalType values. schedule builds a bare Schedule with a type and a name,
 * then applies the test's own settings. The birthday check needs the signed-in user, so the app is
 * launched once against the test servers, which are stopped before the asserts. What that launch
 * loaded stays in place for the checks that follow.
 */
package com.android.steadywork.ui.adapter.calendar

import com.android.steadywork.AppHost
import com.android.steadywork.app.util.ScheduleTimeZoneUtil
import com.android.steadywork.data.model.bean.calendar.ScheduleEventBean
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CalendarTodoDisplayUtilsTest {

    private val context get() = RuntimeEnvironment.getApplication()

    private fun schedule(type: Int, name: String, configure: ScheduleEventBean.Schedule.() -> Unit = {}) =
        ScheduleEventBean.Schedule().apply { calendarFestivalType = type; this.name = name; configure() }

    @Test
    fun titlesFollowTheTypeRules() {
        assertEquals("Spring(Rest)", CalendarTodoDisplayUtils.title(context, schedule(1, "Spring") { extendValue1 = "x" }))
        assertEquals("[Known] Spring(Work)", CalendarTodoDisplayUtils.title(context, schedule(1, "Spring") { userType = 2; extendValue1 = "2,1" }))
        assertEquals("30-Ann", CalendarTodoDisplayUtils.title(context, schedule(4, "Ann") { age = 30; organizer = 7; createSource = 2 }))
        // The user's own birthday, once the app's start has loaded who they are (Alex Tan, 10001 in Steady Tech, tenant 1).
        val host = AppHost()
        host.startServers()
        try {
            host.launchMain()
        } finally {
            host.stopServers()
        }
        // Organizer 10001 in tenant 1 is the launched user, so with createSource 2 the title is
        // the greeting. Setting createSource to 1 falls back to the age-and-name form.
        val mine = schedule(4, "Ann") { age = 30; organizer = 10001; organizerTenantId = 1; createSource = 2 }
        assertEquals("Happy birthday to you", CalendarTodoDisplayUtils.title(context, mine))
        assertEquals("30-Ann", CalendarTodoDisplayUtils.title(context, mine.apply { createSource = 1 }))
    }

    @Test
    fun timeTextsOfASpanOverDays() {
        val day = LocalDate.of(2026, 3, 3)
        // A trip from 22:00 on one day to 08:05 two days later, stored in server time. The first
        // day shows its start, the middle day shows All day, and the last day shows the end time
        // followed by End.
        val s = schedule(2, "Trip") {
            startTime = ScheduleTimeZoneUtil.localToServerTime(day.atTime(22, 0))
            endTime = ScheduleTimeZoneUtil.localToServerTime(day.plusDays(2).atTime(8, 5))
        }
        assertEquals("22:00", CalendarTodoDisplayUtils.timeText(context, s, day))
        assertEquals("All day", CalendarTodoDisplayUtils.timeText(context, s, day.plusDays(1)))
        assertEquals("08:05 \nEnd", CalendarTodoDisplayUtils.timeText(context, s, day.plusDays(2)))
        // Marked all day and starting at midnight, the same span reads All day on its first day
        // too.
        assertEquals("All day", CalendarTodoDisplayUtils.timeText(context, s.apply { isAllDay = true; startTime = "2026-03-03 00:00:00" }, day))
    }
}
