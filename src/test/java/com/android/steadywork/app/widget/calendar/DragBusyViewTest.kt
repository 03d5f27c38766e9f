/*
 * Tests DragBusyView's merging of busy blocks directly, then opens the new-meeting form against
 * the local servers. The form test checks that the form's busy dialog holds the view and that it
 * fetched the busy list once.
 */
package com.android.steadywork.app.widget.calendar

import android.view.View
import com.android.steadywork.AppHost
import com.android.steadywork.R
import com.android.steadywork.data.model.bean.calendar.BusyListBean
import com.android.steadywork.ui.fragment.calendar.addSchedule
import com.android.steadywork.ui.fragment.calendar.openNewForm
import java.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class DragBusyViewTest {

    private val host = AppHost()

    @After
    fun tearDown() = host.stopServers()

    @Test
    fun overlappingAndTouchingBlocksMergeKeepingTheFirstSource() {
        // Sorted by start time, A (09:00 to 10:00) overlaps B (09:30 to 11:00), and D starts at
        // 11:00, just as B ends. All three merge into 09:00 to 11:30 under A's name, while C stays
        // separate.
        val merged = DragBusyView.mergeOverlappingUserBusy(listOf(
            BusyListBean.UserBusy("2026-03-03 13:00:00", "2026-03-03 14:00:00", 2, "C", 1),
            BusyListBean.UserBusy("2026-03-03 09:00:00", "2026-03-03 10:00:00", 2, "A", 1),
            BusyListBean.UserBusy("2026-03-03 09:30:00", "2026-03-03 11:00:00", 2, "B", 2),
            BusyListBean.UserBusy("2026-03-03 11:00:00", "2026-03-03 11:30:00", 2, "D", 3),
        ))
        assertEquals(
            listOf("A 2026-03-03 09:00:00 2026-03-03 11:30:00", "C 2026-03-03 13:00:00 2026-03-03 14:00:00"),
            merged.map { "${it.meetingName} ${it.startTime} ${it.endTime}" },
        )
        // An empty list merges to an empty list.
        assertTrue(DragBusyView.mergeOverlappingUserBusy(emptyList()).isEmpty())
    }

    @Test
    fun theMeetingFormShowsTheAttendeesBusyTimes() {
        val server = host.startServers()
        val today = LocalDate.now()
        // Adds a meeting to today's schedule so the server has busy time to answer with.
        server.addSchedule("Review", today.atTime(10, 0), today.atTime(11, 0))
        // Calendar tab, New, the meeting type
        val page = host.openNewForm(1)
        page.findViewById<View>(R.id.clBusy)!!.performClick()
        // Each poll lets 20 ms of looper time pass until the busy dialog shows.
        assertTrue(host.waitUntil { host.advance(20); ShadowDialog.getLatestDialog()?.isShowing == true })
        assertTrue(ShadowDialog.getLatestDialog().findViewById<View>(R.id.busyView) is DragBusyView)
        // The busy list is requested exactly once for the form's dialog.
        assertEquals(1, server.requestCounts["api/calendar/busy/list"])
    }
}
