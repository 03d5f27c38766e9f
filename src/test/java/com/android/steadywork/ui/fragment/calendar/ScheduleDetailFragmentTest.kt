/*
 * Checks the schedule detail page reached from the Calendar tab. The organizer sees the place and
 * the repeat rule and deletes the schedule. An invitee accepts, and the server records it. today
 * is read once per test instance, so the seeded times and the expected weekday text agree.
 */
package com.android.steadywork.ui.fragment.calendar

import android.app.Activity
import android.content.DialogInterface
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.android.steadywork.AppHost
import com.android.steadywork.R
import com.android.steadywork.data.model.bean.calendar.ScheduleEventBean
import java.time.LocalDate
import java.time.format.TextStyle
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ScheduleDetailFragmentTest {

    private val host = AppHost()
    private val today = LocalDate.now()

    @After
    fun tearDown() = host.stopServers()

    @Test
    fun theOrganizerSeesTheRepeatRuleAndDeletesTheSchedule() {
        val server = host.startServers()
        // Uses the default type 2, so the times are stored as server time; repeat 2 is expected to
        // read as weekly on today's weekday.
        val s = server.addSchedule("Weekly sync", today.atTime(9, 0), today.atTime(9, 30)) {
            repeat = 2; isOrganizer = true; place = "Room A"
        }
        val page = host.openFromCalendarTab("Weekly sync")
        // The full weekday name in the default locale, for example Monday, as the repeat text is
        // expected to spell it.
        val weekday = today.dayOfWeek.getDisplayName(TextStyle.FULL, Locale.getDefault())
        assertTrue(host.waitUntil { host.advance(20); page.findViewById<TextView>(R.id.tv_schedule_repeat)!!.text == "Every week on $weekday" })
        assertEquals("Room A", page.findViewById<TextView>(R.id.tv_schedule_place)!!.text.toString())
        assertTrue(!page.findViewById<View>(R.id.ll2)!!.isShown) // no Accept on one's own schedule

        page.findViewById<View>(R.id.clFoldMore)!!.performClick()
        host.idle()
        pickDialogItem(1)
        host.idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(host.waitUntil { host.advance(20); page.isFinishing })
        assertTrue(server.calendar.schedules.none { it.scheduleId == s.scheduleId })
    }

    /** The picture of a choice's mark. */
    private fun mark(page: Activity, id: Int) = (page.findViewById<ImageView>(id)!!.drawable as BitmapDrawable).bitmap

    /**
     * Native graphics mode gives the marks' bitmaps real pixels, so sameAs compares what is
     * actually drawn.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun anInviteeAcceptsOnTheServer() {
        val server = host.startServers()
        val s = server.addSchedule("Planning", today.atTime(14, 0), today.atTime(15, 0)) {
            // Organizer 2002 and a replaced member list make the user an invitee.
            organizer = 2002
            members = mutableListOf(
                ScheduleEventBean.Member().apply { userId = 2002; tenantId = 1; isOrganizer = true; status = 1 },
                ScheduleEventBean.Member().apply { userId = server.calendar.myUserId; tenantId = 1 },
            )
        }
        val page = host.openFromCalendarTab("Planning")
        assertTrue(host.waitUntil { host.advance(20); page.findViewById<View>(R.id.clMenu)!!.visibility == View.VISIBLE })
        // Identical pictures for Accept and Refuse mean neither is chosen yet.
        assertTrue(mark(page, R.id.ivAccept).sameAs(mark(page, R.id.ivRefuse))) // neither chosen yet
        page.findViewById<View>(R.id.ll2)!!.performClick()
        // members[1] is the user's entry in the very object addSchedule added to the server's
        // list, so the server's change is seen here.
        assertTrue(host.waitUntil { host.advance(20); s.members!![1].status == 1 })
        assertTrue(host.waitUntil { host.advance(20); !mark(page, R.id.ivAccept).sameAs(mark(page, R.id.ivRefuse)) }) // Accept's mark shows it chosen
        // After accepting, the invitee's More menu is expected hidden.
        assertEquals(View.GONE, page.findViewById<View>(R.id.clFoldMore)!!.visibility)
    }
}
