/*
 * Tests the personal attendance statistics. The day view shows the punches of a day picked on the
 * calendar, and the month view shows counts that must equal those the server's attendance store
 * computes for the same range. The month's late count is also a link to a list of the late days,
 * and that list's length must match the count. Expected month values are read from the server at
 * run time, so the test follows whatever data the store holds.
 */
package com.android.steadywork.ui.fragment.workspace

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.AttendanceStore
import com.android.steadywork.AppHost
import com.android.steadywork.R
import com.android.steadywork.viewWithText
import com.kizitonwose.calendar.view.CalendarView
import java.time.LocalDate
import java.time.YearMonth
import java.time.temporal.TemporalAdjusters
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MineStatisticsFragmentTest {

    private val host = AppHost()

    @After
    fun tearDown() = host.stopServers()

    /**
     * This reads a TextView's text on the current top activity, and the !! fails the test if the
     * view is missing.
     */
    private fun text(id: Int) = host.top()!!.findViewById<TextView>(id)!!.text.toString()

    @Test
    fun theDayPageShowsThePickedDaysPunchesAndTheMonthPageItsCountsThatOpenTheDays() {
        val server = host.startServers()
        host.openWorkspaceApp("Attendance")
        assertTrue(host.waitUntil { host.top()!!.viewWithText("Turn on attendance") != null })
        host.top()!!.findViewById<View>(R.id.tab_statistics_nav)!!.performClick()
        // The statistics tab opens on today, whose first punch is 08:55. Waiting for it makes sure
        // the day page has loaded before the calendar is used.
        assertTrue(host.waitUntil { host.top()!!.findViewById<TextView>(R.id.tvTime1)?.text?.toString() == "08:55" })

        // Yesterday, picked on the calendar: late by 20 minutes under the 09:00 rule.
        val yesterday = LocalDate.now().minusDays(1)
        val calendar = host.top()!!.findViewById<CalendarView>(R.id.exOneMonthCalendar)!!
        // The calendar is scrolled first because yesterday can fall in the previous month. For
        // example, on the 1st of April, yesterday is 31 March.
        calendar.scrollToMonth(YearMonth.from(yesterday))
        host.idle()
        // This collects every TextView under the calendar depth-first, so the day labels are found
        // however deeply they are nested.
        fun cells(group: ViewGroup): List<TextView> = (0 until group.childCount).flatMap {
            when (val v = group.getChildAt(it)) { is TextView -> listOf(v); is ViewGroup -> cells(v); else -> emptyList() }
        }
        // Day labels are matched on the day-of-month number, and the first match in layout order
        // is clicked.
        cells(calendar).first { it.text.toString() == yesterday.dayOfMonth.toString() }.performClick()
        assertTrue(host.waitUntil { text(R.id.tvTime1) == "09:20" })
        assertEquals("Late 20 min", text(R.id.tvPunchEventDetail1))

        // Last month's counts are the server's, and the late count opens those days.
        host.top()!!.viewWithText("Month")!!.performClick()
        assertTrue(host.waitUntil { host.top()!!.findViewById<View>(R.id.ivBeforeDate) != null })
        // This arrow steps the month view back by one month.
        host.top()!!.findViewById<View>(R.id.ivBeforeDate)!!.performClick()
        val lastMonth = LocalDate.now().minusMonths(1)
        // The range runs from the first to the last day of last month. For example, from any day
        // in March it gives Feb 1 to Feb 28, or Feb 29 in a leap year.
        val counts = server.attendance.mineRange(AttendanceStore.ME, lastMonth.withDayOfMonth(1), lastMonth.with(TemporalAdjusters.lastDayOfMonth()))
        val late = counts["latelyNum"].asInt
        // LocalDate.toString gives yyyy-MM-dd, so take(7) leaves yyyy-MM, the form the month
        // header is compared with.
        assertTrue(host.waitUntil { text(R.id.tvChooseDate) == lastMonth.toString().take(7) && text(R.id.tvAbnormal1) == "$late" })
        assertEquals("${counts["lackNum"].asInt}", text(R.id.tvAbnormal3))

        host.top()!!.findViewById<View>(R.id.tvAbnormal1)!!.performClick()
        assertTrue(host.waitUntil { host.top()!!.viewWithText("My statistics") != null })
        val pager = host.top()!!.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.viewPager)!!
        // Tapping the late count opens the pager on its second page, index 1.
        assertEquals(1, pager.currentItem)
        assertTrue(host.waitUntil {
            // The shown page's list: the pager may have made a neighbour too.
            host.page<PersonStatisticsPunchFragment>()?.view?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter?.itemCount == late
        })
    }
}
