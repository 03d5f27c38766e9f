/*
 * Exercises the calendar tab's month grid, day timeline and agenda list against schedules seeded
 * on the test backend. Each test adds its schedules for today before openCalendarTab launches the
 * main page and switches tabs. The waits advance the host by 20 on every poll before checking, so
 * timed work can run between checks. A view found by its text is walked up through its parents to
 * the cell or card root that the test then clicks.
 */
package com.android.steadywork.ui.fragment.calendar

import android.graphics.Paint
import android.view.View
import android.widget.TextView
import com.android.steadywork.AppHost
import com.android.steadywork.R
import com.android.steadywork.app.widget.calendar.CalendarDayTimelineView
import com.android.steadywork.ui.activity.ContainerActivity
import com.android.steadywork.ui.activity.MainActivity
import com.android.steadywork.viewWithText
import java.time.LocalDate
import java.util.Calendar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class CalendarHomeFragmentTest {

    private val host = AppHost()
    /**
     * today is read once per test instance, and both the seeded schedules and the checks use it.
     */
    private val today = LocalDate.now()

    @After
    fun tearDown() = host.stopServers()

    private fun openCalendarTab(): MainActivity {
        val main = host.launchMain() as MainActivity
        main.findViewById<View>(R.id.tab_calendar)!!.performClick()
        host.idle()
        return main
    }

    private fun tap(main: MainActivity, text: String) {
        main.viewWithText(text)!!.performClick()
        host.idle()
    }

    @Test
    fun theMonthGridShowsTheServersSchedulesAndADayTapOpensItsSheet() {
        val server = host.startServers()
        server.addSchedule("Design review", today.atTime(10, 0), today.atTime(11, 0))
        // A type-1 schedule spanning the whole day. Its extendValue1 of "1,0" goes with the Rest
        // mark checked below.
        server.addSchedule("Spring break", today.atStartOfDay(), today.atTime(23, 59), type = 1) { extendValue1 = "1,0" }
        val main = openCalendarTab()

        assertTrue(host.waitUntil { host.advance(20); main.viewWithText("Design review") != null })
        assertTrue(host.visibleTexts().contains("Rest"))
        // The grid asks for the months around the one shown.
        assertTrue((server.requestCounts["api/calendar/schedule/list"] ?: 0) >= 5)

        // A tap on the day opens its sheet, which lists the day's schedules; a tap on one opens its detail.
        var cell: View = main.viewWithText("Design review")!!
        // Climbs from the text to the day cell's root. If no ancestor has that id, the walk ends
        // in a failed cast instead of a click.
        while (cell.id != R.id.clMonthGridDayRoot) cell = cell.parent as View
        cell.performClick()
        host.idle()
        var card: View = dialogText("Design review")!!
        while (card.id != R.id.clCardRoot) card = card.parent as View
        card.performClick()
        val detail = host.follow() as ContainerActivity
        assertTrue(detail.supportFragmentManager.fragments.single() is ScheduleDetailFragment)
        // The detail page loads its schedule after opening, so its title is waited for.
        assertTrue(host.waitUntil { host.advance(20); detail.findViewById<TextView>(R.id.tv_schedule_title)!!.text == "Design review" })
    }

    @Test
    fun theDayTimelineOpensNewSchedulesDetailsAndTheAllDayList() {
        val server = host.startServers()
        server.addSchedule("Standup", today.atTime(10, 0), today.atTime(11, 0))
        server.addSchedule("Ann", today.atStartOfDay(), today.atTime(23, 59), type = 4) {
            age = 30
            organizer = 2002
            members!![0].picture = "${server.baseUrl}avatar/ann.png"
        }
        val main = openCalendarTab()
        tap(main, "Day")
        val timeline = main.findViewById<CalendarDayTimelineView>(R.id.dayTimeline)!!
        assertTrue(host.waitUntil { host.advance(20); main.findViewById<View>(R.id.llAllDaySection)!!.visibility == View.VISIBLE })
        assertTrue(host.visibleTexts().contains("x1"))

        // A blank hour makes a new schedule at that hour; the schedule's block opens its detail.
        val density = main.resources.displayMetrics.density
        // Maps a time to a y position in pixels: 10 dp of top inset, then 1 dp per minute. For
        // 15:20 that is 10 + 920 = 930 dp, times density.
        fun rowY(hour: Int, minute: Int) = 10 * density + (hour * 60 + minute) * density
        // A blank spot at 15:20 opens a new schedule whose selected pair runs from hour 15 to hour
        // 16.
        tapAt(timeline, 100 * density, rowY(15, 20))
        val newSchedule = host.follow() as ContainerActivity
        @Suppress("UNCHECKED_CAST")
        val pair = newSchedule.intent.getBundleExtra(ContainerActivity.BUNDLE)!!.getSerializable("selectTimePair") as Pair<Calendar, Calendar>
        assertEquals(15, pair.first.get(Calendar.HOUR_OF_DAY))
        assertEquals(16, pair.second.get(Calendar.HOUR_OF_DAY))
        newSchedule.finish()

        // 10:30 falls inside the Standup block (10:00 to 11:00), so the tap starts
        // ScheduleDetailFragment in a container instead of a new schedule.
        tapAt(timeline, 100 * density, rowY(10, 30))
        val started = org.robolectric.Shadows.shadowOf(host.app).nextStartedActivity
        assertEquals(ScheduleDetailFragment::class.java.canonicalName, started.getStringExtra(ContainerActivity.FRAGMENT))

        // The all-day bar opens the list of the day's special schedules; a birthday's avatar comes from its detail.
        main.findViewById<View>(R.id.llAllDayContent)!!.performClick()
        host.idle()
        assertTrue(dialogText("30-Ann") != null)
        // The birthday's avatar comes from its detail, so exactly one detail request must reach
        // the server.
        assertTrue(host.waitUntil { host.advance(20); (server.requestCounts["api/calendar/schedule/detail"] ?: 0) == 1 })
        ShadowDialog.getLatestDialog().dismiss()
    }

    @Test
    fun theAgendaListsTheMonthAndTheToDoFilterCompletesOnTheServer() {
        val server = host.startServers()
        server.addSchedule("Standup", today.atTime(10, 0), today.atTime(11, 0))
        val todo = server.addSchedule("Write report", today.atStartOfDay(), today.atTime(23, 59, 59), type = 3) { isAllDay = true }
        val main = openCalendarTab()
        tap(main, "List")
        assertTrue(host.waitUntil { host.advance(20); main.shownText("Standup") != null })
        assertTrue(main.shownText("Write report") != null)

        tap(main, "To-dos")
        // The To-dos filter must hide the plain Standup schedule and keep the to-do.
        assertTrue(host.waitUntil { host.advance(20); main.shownText("Standup") == null && main.shownText("Write report") != null })
        var row: View = main.shownText("Write report")!!
        while (row.id != R.id.clCardRoot) row = row.parent as View
        row.findViewById<View>(R.id.ccvComplete)!!.performClick()
        assertTrue(host.waitUntil { host.advance(20); todo.members!!.single().todoStatus == 1 })
        // Done to-dos leave the pending list.
        assertTrue(host.waitUntil { host.advance(20); main.shownText("Write report") == null })
    }
}
