package com.android.steadywork.ui.fragment.calendar

import android.content.ClipboardManager
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.TextView
import com.android.steadywork.AppHost
import com.android.steadywork.R
import com.android.steadywork.data.model.bean.calendar.ScheduleEventBean
import com.android.steadywork.ui.activity.ContainerActivity
import com.base.baselib.theme.ThemeColor
import com.dalralia.data.model.MeetingMinutesCardModel
import com.vote.ui.VoteListFragment
import java.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MeetingDetailFragmentTest {

    private val host = AppHost()

    @After
    fun tearDown() = host.stopServers()

    @Test
    fun joinFromTheScheduleOpensTheMeetingDetailWithItsMembersOnThePageColours() {
        val server = host.startServers()
        val today = LocalDate.now()
        // The configure block runs after addSchedule has put in the user's own organizer entry, so
        // these two members make three in all.
        val s = server.addSchedule("Design review", today.atTime(10, 0), today.atTime(11, 0), type = 6) {
            isOrganizer = true; meetingRoomName = "Room B"; meetingPassword = "1234"
            members!! += ScheduleEventBean.Member().apply { userId = 2002; tenantId = 1; status = 1 }
            members!! += ScheduleEventBean.Member().apply { userId = 2003; tenantId = 1; status = 0 }
        }
        val schedulePage = host.openFromCalendarTab("Design review")
        // The schedule detail fills in after loading, so the test waits for Join to become visible
        // before measuring it.
        assertTrue(host.waitUntil { host.advance(20); schedulePage.findViewById<View>(R.id.clJoinMeeting)!!.visibility == View.VISIBLE })
        val joinText = schedulePage.findViewById<View>(R.id.tv_join_meeting_title)!! // not in the repeat row, hidden when it doesn't repeat
        assertTrue(joinText.isShown && joinText.height > 0 && schedulePage.findViewById<View>(R.id.tvOrganizerName)!!.isShown)
        schedulePage.findViewById<View>(R.id.clJoinMeeting)!!.performClick()
        val page = host.follow()!!
        // follow returns the newly launched activity; a different page shows that Join opened a
        // new screen rather than changing the schedule page.
        assertTrue(page !== schedulePage)

        assertTrue(host.waitUntil { host.advance(20); page.findViewById<TextView>(R.id.tv_schedule_title)?.text == "Design review" })
        assertEquals("Room B", page.findViewById<TextView>(R.id.tv_schedule_meeting_room)!!.text.toString())
        assertEquals("1234", page.findViewById<TextView>(R.id.tvMeetingPsw)!!.text.toString())
        // Of the three seeded members, two are expected in this count and one in the not-joined
        // count, both built from the same string resource.
        assertEquals(host.app.getString(R.string.meeting_detail_member_count, 2), page.findViewById<TextView>(R.id.tvMemberCount)!!.text.toString())
        assertEquals(host.app.getString(R.string.meeting_detail_member_count, 1), page.findViewById<TextView>(R.id.tvMemberCountNotJoin)!!.text.toString())
        // The title bar leaves the page its room: Join has a height, on screen.
        val join = page.findViewById<View>(R.id.clEnterMeeting)!!
        val at = IntArray(2).also { join.getLocationInWindow(it) }
        // Uses window coordinates, so Join's bottom edge must lie inside the decor view's height.
        assertTrue(join.height > 0 && at[1] + join.height <= page.window.decorView.height)
        // The page and its title bar take the background and title-bar colours, not text or separator colours.
        val theme = ThemeColor(0)
        // ThemeColor(0) is the palette compared against; the cast fails if a background is
        // anything but a plain colour.
        assertEquals(theme.backgroundColor, (page.findViewById<View>(R.id.rlRoot)!!.background as ColorDrawable).color)
        assertEquals(theme.titleBarColor, (page.findViewById<View>(R.id.titleLayout)!!.background as ColorDrawable).color)
    }

    @Test
    fun theDetailsCopyLinkPutsTheMeetingsTextOnTheClipboardAndItsVoteCardOpensTheVotes() {
        val server = host.startServers()
        val today = LocalDate.now()
        // s is kept for its scheduleId, which addSchedule builds as "s" plus one more than the
        // number of schedules already held, and which the copied text must contain.
        val s = server.addSchedule("Budget check", today.atTime(10, 0), today.atTime(11, 0), type = 6)
        val page = host.openMeetingDetail("Budget check")

        page.findViewById<View>(R.id.clMeetCopyLink)!!.performClick()
        // The clip is read straight after the click with no wait, so the copy must happen within
        // the click itself.
        val clip = host.app.getSystemService(ClipboardManager::class.java)!!.primaryClip!!
        assertEquals("Join the meeting \"Budget check\" (number ${s.scheduleId}) in SteadyWork.", clip.getItemAt(0).text.toString())
        assertEquals("Meeting link copied", ShadowToast.getTextOfLatestToast())

        page.findViewById<View>(R.id.llMeetingVote)!!.performClick()
        val votes = host.follow() as ContainerActivity
        // single fails unless the votes container holds exactly one fragment.
        assertTrue(votes.supportFragmentManager.fragments.single() is VoteListFragment)
    }

    @Test
    fun theMinutesCardShowsTheDraftToTheOrganizerAndNothingToAMemberBeforeThereAreMinutes() {
        val server = host.startServers()
        val today = LocalDate.now()
        val mine = server.addSchedule("Retro", today.atTime(15, 0), today.atTime(16, 0), type = 6) { isOrganizer = true }
        server.calendar.minutes[mine.scheduleId] = MeetingMinutesCardModel().apply {
            // Seeds minutes whose status the page is expected to show as Draft, updated by someone
            // marked as the organizer.
            status = 1; updaterName = "Ann"; updaterIsOrganizer = true; updateTime = "2026-12-16 16:05"
        }
        // Organizer 2002 and a replaced member list leave the user as a plain member of this
        // second meeting.
        server.addSchedule("Kick-off", today.atTime(17, 0), today.atTime(18, 0), type = 6) {
            organizer = 2002
            members = mutableListOf(
                ScheduleEventBean.Member().apply { userId = 2002; tenantId = 1; isOrganizer = true; status = 1 },
                ScheduleEventBean.Member().apply { userId = server.calendar.myUserId; tenantId = 1 },
            )
        }
        val page = host.openMeetingDetail("Retro")
        assertTrue(host.waitUntil { host.advance(20); page.findViewById<TextView>(R.id.tvMinutesStatusTag)!!.visibility == View.VISIBLE })
        assertEquals("Draft", page.findViewById<TextView>(R.id.tvMinutesStatusTag)!!.text.toString())
        assertEquals("Edit minutes", page.findViewById<TextView>(R.id.tvMinutesAction)!!.text.toString())
        // Because updaterIsOrganizer is true, the updater line is expected to carry the organizer
        // mark after the name.
        assertEquals("Ann (organizer)", page.findViewById<TextView>(R.id.tvMinutesUpdater)!!.text.toString())
        assertEquals(View.GONE, page.findViewById<View>(R.id.llMinutesEmpty)!!.visibility)

        // Back to the Calendar tab, a meeting another member organizes.
        val other = host.openMeetingDetail("Kick-off")
        // A fixed advance is used instead of waitUntil because the expected state, a hidden card,
        // cannot be told apart from one that has not loaded.
        host.advance(200)
        assertEquals(View.GONE, other.findViewById<View>(R.id.llMeetingMinutes)!!.visibility)
    }
}
