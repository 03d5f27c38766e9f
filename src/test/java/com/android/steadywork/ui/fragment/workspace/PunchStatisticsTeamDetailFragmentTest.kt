/*
 * Tests the team detail page of the attendance statistics. It is opened from the team statistics
 * with five members listed, and its search bar stays hidden until the right icon is tapped. Typed
 * text filters the list, and cancel brings back all rows and an empty field. A member's row then
 * opens that member's statistics for the same day, which must list one entry and must have called
 * the server's person-records route at least once.
 */
package com.android.steadywork.ui.fragment.workspace

import android.view.View
import android.widget.EditText
import com.android.steadywork.AppHost
import com.android.steadywork.R
import com.android.steadywork.viewWithText
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PunchStatisticsTeamDetailFragmentTest {

    private val host = AppHost()

    @After
    fun tearDown() = host.stopServers()

    @Test
    fun theTeamDetailSearchesMembersAndARowOpensThePersonsStatistics() {
        val server = host.startServers()
        host.openTeamStatistics()
        // The expected-attendance count of 5 matches the five rows that openTeamStatistics waited
        // for.
        assertTrue(host.waitUntil { host.top()!!.findViewById<android.widget.TextView>(R.id.tvShould)!!.text.toString() == "5" })

        host.top()!!.viewWithText("Team attendance")!!.let { (it.parent as View).performClick() }
        assertTrue(host.waitUntil { host.page<PunchStatisticsTeamDetailFragment>() != null })
        // The list fragment on the detail page must also reach five rows before the search is
        // used.
        assertTrue(host.waitUntil { host.page<TeamStatisticsPunchFragment>()?.let { rowNames(it).size == 5 } == true })
        val search = host.top()!!.findViewById<View>(R.id.clSearch)!!
        assertEquals(View.GONE, search.visibility)

        host.top()!!.findViewById<View>(R.id.right_icon)!!.performClick()
        host.idle()
        assertEquals(View.VISIBLE, search.visibility)
        // No search action is fired here: setting the lower-case text alone narrows the list to
        // the one member whose name matches.
        host.top()!!.findViewById<EditText>(R.id.editText)!!.setText("bob")
        assertTrue(host.waitUntil { rowNames(host.page<TeamStatisticsPunchFragment>()!!) == listOf("Bob Lee") })
        // Cancel hides the bar, clears the text and restores the full list, as the next three
        // checks show.
        host.top()!!.findViewById<View>(R.id.btnCancel)!!.performClick()
        assertTrue(host.waitUntil { rowNames(host.page<TeamStatisticsPunchFragment>()!!).size == 5 })
        assertEquals(View.GONE, search.visibility)
        assertEquals("", host.top()!!.findViewById<EditText>(R.id.editText)!!.text.toString())

        // A member's row opens their statistics over the same day.
        host.top()!!.viewWithText("Bob Lee")!!.let { (it.parent as View).performClick() }
        assertTrue(host.waitUntil { host.page<PunchStatisticsPersonDetailFragment>() != null })
        assertTrue(host.waitUntil { host.page<PersonStatisticsPunchFragment>()?.view?.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView)?.adapter?.itemCount == 1 })
        assertTrue(host.visibleTexts().containsAll(listOf("Bob Lee", "09:15 - 17:40")))
        // getValue throws for a key missing from a plain map, so the test also fails if the route
        // was never requested.
        assertTrue(server.requestCounts.getValue("api/attendance/person/records") >= 1)
    }
}
