/*
 * Tests team attendance statistics over ranges other than today: yesterday, reached with the
 * previous-date arrow, and the current week, reached with the page's Week tab. Expected counts
 * come from the server's attendance store for the same range. Filters are set by clicking a header
 * cell and picking a list-dialog item by index with pick. rowNames reads member names straight
 * from each list's adapter data, so those checks do not depend on rows having been laid out.
 */
package com.android.steadywork.ui.fragment.workspace

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.android.steadywork.data.model.enums.StatisticsTimeType
import android.widget.TextView
import com.android.steadywork.AppHost
import com.android.steadywork.R
import com.android.steadywork.viewWithText
import com.google.android.material.tabs.TabLayout
import java.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TeamStatisticsRangeFragmentTest {

    private val host = AppHost()

    @After
    fun tearDown() = host.stopServers()

    private fun text(id: Int) = host.top()!!.findViewById<TextView>(id)!!.text.toString()

    @Test
    fun yesterdaysTeamPunchesAndLeaveFollowTheStateRuleAndLeaveFilters() {
        val server = host.startServers()
        host.openTeamStatistics()
        val yesterday = LocalDate.now().minusDays(1)
        // One step back from today lands on yesterday, which the date header then shows as
        // yyyy-MM-dd.
        host.top()!!.findViewById<View>(R.id.ivBeforeDate)!!.performClick()
        // The server's summary for the one-day range from yesterday to yesterday supplies the
        // leave and late counts that the header must show.
        val summary = server.attendance.teamSummary(yesterday, yesterday, 0)
        assertTrue(host.waitUntil { text(R.id.tvChooseDate) == yesterday.toString() && text(R.id.tvLeave) == "${summary["leaveNum"].asInt}" })
        assertEquals("${summary["latelyNum"].asInt}", text(R.id.tvLate))

        // Yesterday Alex Tan (09:20) and Bob Lee (09:15) came late; none under the early shift; David Ong is its one member.
        val punch = host.page<TeamStatisticsPunchFragment>()!!
        // cl1 sets the state filter and cl2 the shift, as the checks after each pick show. State
        // item 2 leaves the two late members, and their rows read Late.
        punch.requireView().findViewById<View>(R.id.cl1)!!.performClick()
        host.pick(2)
        assertTrue(host.waitUntil { rowNames(punch) == listOf("Alex Tan", "Bob Lee") })
        assertEquals("Late", text(R.id.tv_status))
        punch.requireView().findViewById<View>(R.id.cl2)!!.performClick()
        host.pick(2)
        // The filters combine: late members on the early shift give no rows, and the range label
        // then names that shift.
        assertTrue(host.waitUntil { rowNames(punch).isEmpty() && text(R.id.tvRange) == "Early shift" })
        punch.requireView().findViewById<View>(R.id.cl1)!!.performClick()
        // State item 0, still under the early shift, lists that shift's single member.
        host.pick(0)
        assertTrue(host.waitUntil { rowNames(punch) == listOf("David Ong") })

        // The team detail of yesterday: its leave tab lists David Ong's sick leave, and only under that type.
        host.top()!!.viewWithText("Team attendance")!!.let { (it.parent as View).performClick() }
        assertTrue(host.waitUntil { host.page<PunchStatisticsTeamDetailFragment>() != null })
        // The Leave tab label's parent takes the click.
        host.top()!!.viewWithText("Leave")!!.let { (it.parent as View).performClick() }
        assertTrue(host.waitUntil { host.page<TeamStatisticsHolidayFragment>()?.let { rowNames(it) == listOf("David Ong") } == true })
        val leave = host.page<TeamStatisticsHolidayFragment>()!!
        leave.requireView().findViewById<View>(R.id.cl1)!!.performClick()
        // Leave-type item 1 matches nobody yesterday, and item 2 brings back the one member, whose
        // row reads Sick leave.
        host.pick(1)
        assertTrue(host.waitUntil { rowNames(leave).isEmpty() })
        leave.requireView().findViewById<View>(R.id.cl1)!!.performClick()
        host.pick(2)
        assertTrue(host.waitUntil { rowNames(leave) == listOf("David Ong") })
        assertEquals("Sick leave", leave.requireView().findViewById<TextView>(R.id.tv_status)!!.text.toString())
    }

    @Test
    fun overAWeekEachRowCountsTheMembersChosenStateAndItsMinutes() {
        val server = host.startServers()
        host.openTeamStatistics()
        // The team page's own Week tab: the mine page, hidden under it, has a Week too.
        val tabs = host.page<TeamStatisticsRangeFragment>()!!.requireView().findViewById<TabLayout>(R.id.tabLayout)!!
        assertEquals("Week", tabs.getTabAt(1)!!.text)
        tabs.getTabAt(1)!!.view.performClick()
        // The week's start and end are computed with the same WEEK range type, so the server query
        // below covers the same days.
        val (start, end) = StatisticsTimeType.WEEK.range(LocalDate.now())
        assertTrue(host.waitUntil { text(R.id.tvChooseDate) == StatisticsTimeType.WEEK.label(LocalDate.now()) })
        // The wait makes sure the list fragment has switched to the week before the filter is
        // picked, so the pick applies to week data.
        assertTrue(host.waitUntil { host.page<TeamStatisticsPunchFragment>()?.timeType == StatisticsTimeType.WEEK })
        val punch = host.page<TeamStatisticsPunchFragment>()!!
        punch.requireView().findViewById<View>(R.id.cl1)!!.performClick()
        host.pick(2)
        // The state passed is 2, the same index the dialog pick chose. The server's rows give the
        // names in their order, and the list must show that same order.
        val late = server.attendance.teamPunch(start, end, 2, 0, null).map { it.asJsonObject }
        assertTrue(host.waitUntil { rowNames(punch) == late.map { it["userName"].asString } })
        val bob = late.first { it["userName"].asString == "Bob Lee" }
        val rows = punch.requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
        // This wait's result is not asserted. If the member's row is not laid out, first fails the
        // test instead.
        host.waitUntil { rows.childCount > 0 }
        val shown = (0 until rows.childCount).map { rows.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.tv_name)!!.text.toString() == "Bob Lee" }
        // The status line puts the member's late count and late minutes in a fixed phrase. For
        // example, counts of 2 and 35 show as "Late 2 times, 35 min".
        assertEquals("Late ${bob["latelyNum"].asInt} times, ${bob["latelyMins"].asInt} min", shown.findViewById<TextView>(R.id.tv_status)!!.text.toString())
    }
}
