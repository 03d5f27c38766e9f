/*
 * Opens the meeting's people page from its room and checks who is listed as in and out of the
 * meeting. Before entering, Bob is put into the server's room and Cid is added to the meeting from
 * its detail page. The user's own entry then makes two in the room and leaves one outside. The
 * grid's column count is checked against the list's width. Teardown destroys the host's
 * controllers, stops the servers and clears the shared conference controller.
 */
package com.dalralia.ui.activity

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.steadywork.AppHost
import com.android.steadywork.R
import com.android.steadywork.data.model.bean.calendar.ScheduleEventBean
import com.android.steadywork.ui.fragment.calendar.addSchedule
import com.android.steadywork.ui.fragment.calendar.openMeetingDetail
import com.android.steadywork.ui.fragment.chat.ME
import com.android.steadywork.ui.fragment.chat.pickInLastDialog
import com.dalralia.manager.ConferenceController
import java.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MeetingMemberActivityTest {

    private val host = AppHost()

    @After
    fun tearDown() {
        // The meeting's controllers outlive a test: its pages must not observe them into the next one.
        host.controllers.forEach { c -> runCatching { c.pause().stop().destroy() } }
        host.stopServers()
        ConferenceController.instance.clear()
    }

    @Test
    fun theRoomsPeopleButtonShowsWhoIsInTheMeetingAndWhoIsNotAsAvatarGrids() {
        val server = host.startServers()
        // Cid has to exist as a contact before the detail page's member picker can list him.
        server.chat.addContact(2003, "cid", 1, ME, "Cid")
        val today = LocalDate.now()
        val s = server.addSchedule("Planning", today.atTime(9, 0), today.atTime(10, 0), type = 6) {
            isOrganizer = true
            members!! += ScheduleEventBean.Member().apply { userId = 2002; tenantId = 1; nickName = "Bob" }
        }
        // Bob is in the server's room before the user joins, so the room counts two once the user
        // enters.
        server.meeting.enter(s.scheduleId, 2002)
        // Cid, added on the meeting's detail after its room was made
        val detail = host.openMeetingDetail("Planning")
        detail.findViewById<View>(R.id.clAddMember)!!.performClick()
        // Picks the picker dialog's first entry; the alert dialog below then confirms the
        // addition.
        host.pickInLastDialog(0)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Three members on the server means the added member was saved before the room is entered.
        assertTrue(host.waitUntil { server.calendar.schedules.single { it.scheduleId == s.scheduleId }.members!!.size == 3 })
        detail.findViewById<View>(R.id.clEnterMeeting)!!.performClick()
        // Waits until some page other than the detail is on top, which is the room the button
        // opened.
        assertTrue(host.waitUntil { host.top() !== detail })
        val room = host.top()!!
        // Two people: the user, who has just entered, and Bob, who entered on the server.
        assertTrue(host.waitUntil { room.findViewById<TextView>(R.id.peopleManagerText)!!.text == "People (2)" })

        room.findViewById<View>(R.id.peopleIcon)!!.performClick()
        val page = host.follow() as MeetingMemberActivity
        assertTrue(host.waitUntil { page.mDatabind.inMemberTv.text == "In the meeting (2)" })
        assertEquals("Not in the meeting (1)", page.mDatabind.outMemberTv.text.toString())
        // Time is advanced so the two grids lay out their children before they are read.
        host.advance(100)
        val inList = page.findViewById<RecyclerView>(R.id.in_recycler_view)!!
        val names = (0 until inList.childCount).map { inList.getChildAt(it).findViewById<TextView>(R.id.tvName)!!.text.toString() }
        // The user is listed as Alex Tan, before Bob.
        assertEquals(listOf("Alex Tan", "Bob"), names)
        val outList = page.findViewById<RecyclerView>(R.id.out_recycler_view)!!
        assertEquals("Cid", outList.getChildAt(0).findViewById<TextView>(R.id.tvName)!!.text.toString())
        // The grid fits as many 40 dp avatars with 10 dp gaps as the width holds.
        val density = page.resources.displayMetrics.density
        val available = inList.width - inList.paddingLeft - inList.paddingRight
        // n avatars of 40 dp need n−1 gaps of 10 dp, so n·50 ≤ width + 10; at density 1 with 300
        // px available, 310 / 50 gives 6 columns, and never fewer than 1.
        assertEquals(((available + 10 * density).toInt() / (50 * density).toInt()).coerceAtLeast(1), (inList.layoutManager as GridLayoutManager).spanCount)
    }
}
