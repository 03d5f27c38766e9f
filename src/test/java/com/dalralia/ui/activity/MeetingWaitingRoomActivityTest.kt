/*
 * Checks both sides of a meeting's waiting room against local servers. When Bob organizes with the
 * waiting room on, the user entering lands in the waiting room, then reaches the meeting page once
 * the server admits them. When the user organizes, a member placed in the server's waiting set
 * triggers a prompt, and accepting it admits that member. Both tests advance the clock two seconds
 * per check, so the app's periodic requests get their turn. Teardown also stops the waiting-room
 * controller's polling before the servers go away.
 */
package com.dalralia.ui.activity

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.android.steadywork.AppHost
import com.android.steadywork.R
import com.android.steadywork.data.model.bean.calendar.ScheduleEventBean
import com.android.steadywork.ui.fragment.calendar.addSchedule
import com.android.steadywork.ui.fragment.calendar.enterMeeting
import com.dalralia.manager.ConferenceController
import com.dalralia.manager.WaitingRoomController
import java.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MeetingWaitingRoomActivityTest {

    private val host = AppHost()

    @After
    fun tearDown() {
        // The meeting's controllers outlive a test: its pages must not observe them into the next one.
        host.controllers.forEach { c -> runCatching { c.pause().stop().destroy() } }
        // The waiting-room controller is a shared instance; its polling is stopped so it does not
        // outlive this test.
        WaitingRoomController.instance.stopPolling()
        host.stopServers()
        ConferenceController.instance.clear()
    }

    @Test
    fun aMemberWhoMustWaitGoesToTheWaitingRoomAndIntoTheRoomOnceTheHostLetsThemIn() {
        val server = host.startServers()
        val today = LocalDate.now()
        val s = server.addSchedule("All hands", today.atTime(14, 0), today.atTime(15, 0), type = 6) {
            // Bob is organizer and the waiting room is on, so the user, a plain member, must wait
            // when entering.
            organizer = 2002; meetingWaitingRoom = true
            members = mutableListOf(
                ScheduleEventBean.Member().apply { userId = 2002; tenantId = 1; isOrganizer = true; status = 1; nickName = "Bob" },
                ScheduleEventBean.Member().apply { userId = server.calendar.myUserId; tenantId = 1; status = 1 },
            )
        }
        host.enterMeeting("All hands")
        assertTrue(host.waitUntil { host.top() is MeetingWaitingRoomActivity })
        val room = server.meeting.rooms.getValue(s.scheduleId)
        // Exactly one id waits and nobody is in the room yet.
        assertEquals(setOf(10001L), room.waiting.toSet())
        assertTrue(room.inRoom.isEmpty())

        server.meeting.admit(s.scheduleId, 10001)
        // Each check moves the clock by two seconds; the wait ends only when a meeting page
        // showing the title is on top.
        assertTrue(host.waitUntil { host.advance(2000); (host.top() as? MeetingActivity)?.findViewById<TextView>(R.id.meetingTitle)?.text == "All hands" })
        assertTrue(10001L in room.inRoom)
    }

    @Test
    fun theHostIsAskedAboutWhoWaitsAndLetsThemIn() {
        val server = host.startServers()
        val today = LocalDate.now()
        val s = server.addSchedule("Board", today.atTime(16, 0), today.atTime(17, 0), type = 6) {
            isOrganizer = true; meetingWaitingRoom = true
            members!! += ScheduleEventBean.Member().apply { userId = 2003; tenantId = 1; nickName = "Cid" }
        }
        val page = host.enterMeeting("Board")
        assertTrue(host.waitUntil { page.findViewById<TextView>(R.id.meetingTitle)!!.text == "Board" })
        val room = server.meeting.rooms.getValue(s.scheduleId)
        // Puts Cid in the waiting set under the meeting server's lock, and bumps the version along
        // with the set.
        synchronized(server.meeting) { room.waiting += 2003L; room.waitingVersion++ }

        // Time is advanced until the host's prompt about the waiting member is showing.
        assertTrue(host.waitUntil { host.advance(2000); ShadowDialog.getLatestDialog()?.isShowing == true })
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.findViewById<TextView>(android.R.id.message)!!.text.toString() == "Cid is waiting to join")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Accepting moves Cid to the admitted set and leaves nobody waiting.
        assertTrue(host.waitUntil { 2003L in room.admitted })
        assertTrue(room.waiting.isEmpty())
    }
}
