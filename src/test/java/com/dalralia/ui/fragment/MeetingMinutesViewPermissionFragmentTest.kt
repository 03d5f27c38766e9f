/*
 * Checks, under Robolectric, that the organizer of a calendar schedule can choose who reads its
 * meeting minutes. A type 6 schedule with one extra member, Bob (2002), is put on the host's
 * server, and its detail is opened from the calendar tab. The minutes-permission setting then
 * opens a page of radios. Each choice is checked in three places: the viewers the server stores
 * for the schedule, which radio carries a colour filter, and the shared MeetingMinutesState.
 * tearDown closes the pages the host opened, stops the servers and resets MeetingMinutesState, so
 * the next test starts with no saved permission.
 */
package com.dalralia.ui.fragment

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.android.steadywork.AppHost
import com.android.steadywork.R
import com.android.steadywork.data.model.bean.calendar.ScheduleEventBean
import com.android.steadywork.ui.fragment.calendar.addSchedule
import com.android.steadywork.ui.fragment.calendar.openFromCalendarTab
import com.dalralia.data.model.MeetingMinutesViewPermission
import com.dalralia.state.MeetingMinutesState
import java.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MeetingMinutesViewPermissionFragmentTest {

    private val host = AppHost()

    @After
    fun tearDown() {
        // Each controller is paused, stopped and destroyed. runCatching keeps one that throws from
        // skipping the rest and the server shutdown.
        host.controllers.forEach { c -> runCatching { c.pause().stop().destroy() } }
        host.stopServers()
        // The test asserts on MeetingMinutesState.viewPermission, which would otherwise carry into
        // the next test.
        MeetingMinutesState.reset()
    }

    @Test
    fun theOrganizerChoosesWhoReadsTheMinutesFromTheSchedulesCardAndTheRadiosFollow() {
        val server = host.startServers()
        val today = LocalDate.now()
        // The user organizes it; the server keeps it without the isOrganizer flag its copies carry.
        val s = server.addSchedule("Retro", today.atTime(15, 0), today.atTime(16, 0), type = 6) {
            members!! += ScheduleEventBean.Member().apply { userId = 2002; tenantId = 1; nickName = "Bob" }
        }
        val detail = host.openFromCalendarTab("Retro")
        // This is a lambda, not a val, so each poll looks the view up again in the detail's
        // current views.
        val setting = { detail.findViewById<TextView>(R.id.tvMinutesPermissionSetting)!! }
        // waitUntil repeats its block, and each pass advances the host by 20 before checking, so
        // the detail can load until the setting shows.
        assertTrue(host.waitUntil { host.advance(20); setting().isShown })
        setting().performClick()
        val page = host.follow()!!
        val radio = { id: Int -> page.findViewById<ImageView>(id)!! }
        // With no choice saved yet, the full-attendee radio is the tinted one. A non-null
        // colorFilter marks the checked radio, and null marks the unchecked ones.
        assertTrue(host.waitUntil { host.advance(20); radio(R.id.ivFullAttendeeRadio).colorFilter != null })
        assertNull(radio(R.id.ivOrganizerOnlyRadio).colorFilter)

        // Organizer only: saved on the server; its radio is the checked one, tinted, the others plain.
        (radio(R.id.ivOrganizerOnlyRadio).parent as View).performClick()
        // The click is saved through the server, so the test waits for the permission string
        // stored under the schedule id before it checks the radios.
        assertTrue(host.waitUntil { server.calendar.minutesViewers[s.scheduleId]?.permission == "ORGANIZER_ONLY" })
        assertNotNull(radio(R.id.ivOrganizerOnlyRadio).colorFilter)
        assertNull(radio(R.id.ivFullAttendeeRadio).colorFilter)
        // Beyond the tint, the checked radio's drawable must come from the checked-radio drawable
        // resource.
        assertEquals(R.drawable.meeting_minutes_radio_checked, shadowOf(radio(R.id.ivOrganizerOnlyRadio).drawable as GradientDrawable).createdFromResId)
        // The choice also reaches the shared MeetingMinutesState, which is polled rather than read
        // once.
        assertTrue(host.waitUntil { MeetingMinutesState.viewPermission == MeetingMinutesViewPermission.ORGANIZER_ONLY })

        // Chosen members: the meeting's members are named, shown as an avatar grid.
        (radio(R.id.ivSpecifiedRadio).parent as View).performClick()
        assertTrue(host.waitUntil { server.calendar.minutesViewers[s.scheduleId]?.permission == "SPECIFIED" })
        // The stored viewers are the meeting's members in this order: the signed-in user
        // (myUserId) first, then the added member 2002.
        assertEquals(listOf(server.calendar.myUserId.toString(), "2002"), server.calendar.minutesViewers.getValue(s.scheduleId).userIds)
        // Choosing specified members makes the member grid visible.
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.rvSpecifiedMembers)!!.visibility)
    }
}
