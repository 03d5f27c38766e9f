/*
 * Checks that a member opening the meeting minutes from the detail page's card sees them only when
 * the organizer's viewer setting allows it. The server is seeded with a card, the minutes text and
 * an organizer-only setting, so the first page shows the no-permission view with the discussion
 * hidden. The setting is then switched to all attendees and the card is opened again, where the
 * subject, the discussion and the placeholder for empty sections appear. openFromCard opens a page
 * from the card, and collect gathers the visible texts a page shows.
 */
package com.dalralia.ui.fragment

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.android.steadywork.AppHost
import com.android.steadywork.R
import com.android.steadywork.data.model.bean.calendar.ScheduleEventBean
import com.android.steadywork.ui.fragment.calendar.addSchedule
import com.android.steadywork.ui.fragment.calendar.openMeetingDetail
import com.dalralia.data.model.MeetingMinutesCardModel
import com.dalralia.data.model.MeetingMinutesDraft
import com.dalralia.data.model.MeetingMinutesPermissionReq
import java.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MeetingMinutesDetailFragmentTest {

    private val host = AppHost()

    @After
    fun tearDown() {
        host.controllers.forEach { c -> runCatching { c.pause().stop().destroy() } }
        host.stopServers()
    }

    @Test
    fun aMemberReadsTheMinutesFromTheCardOnlyWhenTheOrganizerLetsThem() {
        val server = host.startServers()
        val today = LocalDate.now()
        val s = server.addSchedule("Kick-off", today.atTime(17, 0), today.atTime(18, 0), type = 6) {
            organizer = 2002
            members = mutableListOf(
                ScheduleEventBean.Member().apply { userId = 2002; tenantId = 1; isOrganizer = true; status = 1 },
                ScheduleEventBean.Member().apply { userId = server.calendar.myUserId; tenantId = 1 },
            )
        }
        server.calendar.minutes[s.scheduleId] = MeetingMinutesCardModel().apply { status = 2; updaterName = "Bob" }
        server.calendar.minutesText[s.scheduleId] = MeetingMinutesDraft().apply { subject = "Kick-off notes"; discussion = "Scope agreed" }
        // Organizer-only viewing: the user is a plain member here, so the page must refuse.
        server.calendar.minutesViewers[s.scheduleId] = MeetingMinutesPermissionReq(s.scheduleId, "ORGANIZER_ONLY", emptyList())

        val detail = host.openMeetingDetail("Kick-off")
        // The minutes card appears only after the detail has loaded it, so the clock is stepped
        // until it is shown.
        assertTrue(host.waitUntil { host.advance(20); detail.findViewById<View>(R.id.llMeetingMinutes)!!.isShown })
        val denied = openFromCard(detail)
        assertTrue(host.waitUntil { denied.findViewById<View>(R.id.clDetailNoPermission)!!.visibility == View.VISIBLE })
        assertEquals(View.GONE, denied.findViewById<View>(R.id.cardDiscussion)!!.visibility)

        // The server now lets every attendee read; a freshly opened page then reads the new
        // setting.
        server.calendar.minutesViewers[s.scheduleId] = MeetingMinutesPermissionReq(s.scheduleId, "FULL_ATTENDEE", emptyList())
        denied.finish()
        host.idle()
        val page = openFromCard(detail)
        // Re-walks the window on each call, so the wait sees texts that arrive after loading.
        val texts = { page.window.decorView.let { collect(it) } }
        assertTrue(host.waitUntil { "Scope agreed" in texts() })
        assertTrue("Kick-off notes" in texts())
        assertEquals(View.GONE, page.findViewById<View>(R.id.clDetailNoPermission)!!.visibility)
        // Only subject and discussion were written, so some section shows the empty placeholder.
        assertTrue("Nothing written" in texts())
    }

    private fun openFromCard(detail: Activity): Activity {
        // The card click opens a new page; the assertion rejects the case where nothing new came
        // on top.
        detail.findViewById<View>(R.id.llMeetingMinutes)!!.performClick()
        return host.follow()!!.also { assertTrue(it !== detail) }
    }

    /** The texts shown (the view and its parents visible). */
    private fun collect(v: View): List<String> {
        // A view that is not visible hides its whole subtree, so the result lists only texts on
        // screen, depth first.
        if (v.visibility != View.VISIBLE) return emptyList()
        val own = if (v is TextView) listOf(v.text.toString()) else emptyList()
        return own + if (v is android.view.ViewGroup) (0 until v.childCount).flatMap { collect(v.getChildAt(it)) } else emptyList()
    }
}
