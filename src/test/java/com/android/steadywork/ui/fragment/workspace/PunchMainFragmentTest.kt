/*
 * Walks the attendance application's first use. Turning attendance on from the onboarding adds ME
 * to the server's enabled users and shows the rule and today's punches. The apply tab then lists
 * application types with their states, and its records entry opens a web page. Of that page's URL,
 * only the ending is checked, against PunchApplyFragment's route constant, so the base address
 * does not matter to the test.
 */
package com.android.steadywork.ui.fragment.workspace

import android.view.View
import android.widget.TextView
import backend.AttendanceStore
import com.android.steadywork.AppHost
import com.android.steadywork.R
import com.android.steadywork.ui.activity.h5.WebH5Activity
import com.android.steadywork.viewWithText
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PunchMainFragmentTest {

    private val host = AppHost()

    @After
    fun tearDown() = host.stopServers()

    @Test
    fun onboardingTurnsAttendanceOnThenTheApplyTabListsTheApplicationsAndOpensTheRecords() {
        val server = host.startServers()
        host.openWorkspaceApp("Attendance")
        assertTrue(host.waitUntil { host.top()!!.viewWithText("Turn on attendance") != null })

        host.top()!!.viewWithText("Turn on attendance")!!.performClick()
        // Waiting for the rule text means the onboarding has finished and the punch page is
        // showing, so the server check on the next line runs after the switch-on.
        assertTrue(host.waitUntil { host.top()!!.viewWithText("Rule: Standard") != null })
        assertTrue(AttendanceStore.ME in server.attendance.enabledUsers)
        // Today's punches of the seed: 08:55 and 18:05 under 09:00-18:00.
        assertEquals("08:55", host.top()!!.findViewById<TextView>(R.id.tvTime1)!!.text.toString())
        assertEquals("18:05", host.top()!!.findViewById<TextView>(R.id.tvTime2)!!.text.toString())

        // The apply tab is reached through the bottom navigation of the same page.
        host.top()!!.findViewById<View>(R.id.tab_apply_nav)!!.performClick()
        assertTrue(host.waitUntil { host.top()!!.viewWithText("Going out") != null })
        val texts = host.visibleTexts()
        assertTrue(texts.containsAll(listOf("Annual leave", "Approved", "Overtime", "Pending", "Going out", "Rejected")))

        // The label's parent holds the click listener, so the parent is clicked.
        host.top()!!.viewWithText("My application records")!!.let { (it.parent as View).performClick() }
        assertTrue(host.waitUntil { host.top() is WebH5Activity })
        assertTrue(host.top()!!.intent.getStringExtra(WebH5Activity.EXTRA_URL)!!.endsWith(PunchApplyFragment.APPLY_RECORD_ROUTE))
    }
}
