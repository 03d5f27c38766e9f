/*
 * A schedule for today from 9:00 to 10:00 is seeded on the server and shared into Team as a
 * meeting invitation carrying that schedule's id. Tapping the card must open MeetingActivity with
 * the meeting's title and add an entry to the server room for that id. tearDown pauses, stops and
 * destroys every controller, stops the servers, and clears ConferenceController.instance, which is
 * held on the class rather than on the test, so no meeting state reaches the next test.
 */
package com.android.steadywork.ui.fragment.chat

import android.view.View
import android.widget.TextView
import com.android.steadywork.AppHost
import com.android.steadywork.R
import com.android.steadywork.ui.fragment.calendar.addSchedule
import com.android.steadywork.ui.fragment.message.tapConversation
import com.dalralia.manager.ConferenceController
import com.dalralia.ui.activity.MeetingActivity
import com.im.imsdk.message.MessageBaseElement.TYPE_SHARE_MEETING
import com.im.imsdk.message.ShareMeetingElement
import java.time.LocalDate
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A meeting invitation in a chat enters that meeting's room. */
@RunWith(RobolectricTestRunner::class)
class ChatMeetingMessageTest {

    private val host = AppHost()

    @After
    fun tearDown() {
        // runCatching lets one controller's failing teardown pass, so the rest and the server
        // shutdown still run.
        host.controllers.forEach { c -> runCatching { c.pause().stop().destroy() } }
        host.stopServers()
        ConferenceController.instance.clear()
    }

    @Test
    fun meetingInvitationOpensTheRoom() {
        val server = host.startServers()
        val today = LocalDate.now()
        // The schedule's id is later sent as the invitation's meetingId, which ties the card to
        // this room.
        val s = server.addSchedule("Weekly sync", today.atTime(9, 0), today.atTime(10, 0), type = 6)
        server.userGroup("team", "Team")
        val main = host.launchMain()
        deliver("team", TYPE_SHARE_MEETING, ShareMeetingElement().apply {
            meetingId = s.scheduleId; tenantId = 1; title = "Weekly sync"; host = ShareMeetingElement.Host().apply { name = "Me" }
        })
        val chat = host.tapConversation(main, "Team")
        // Waits for the adapter to hold the delivered message before row 0 is read.
        assertTrue(host.waitUntil { chat.messageList().adapter!!.itemCount > 0 })
        host.row(0, chat).findViewById<View>(R.id.msg_content_fl)!!.performClick()
        val room = host.follow() as MeetingActivity
        assertTrue(host.waitUntil { room.findViewById<TextView>(R.id.meetingTitle)!!.text == "Weekly sync" })
        // getValue throws if the server has no room for the schedule's id.
        assertTrue(10001L in server.meeting.rooms.getValue(s.scheduleId).inRoom)
    }
}
