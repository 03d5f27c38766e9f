/*
 * Exercises the meeting room's whiteboard against local servers and an in-process whiteboard
 * cloud. The shared helper enters a meeting the user organizes, picks the whiteboard from More,
 * and waits until the board's member has connected to the cloud room named by the server. The
 * tests then check that the sharer's board publishes, that tool choices and strokes reach the
 * cloud room, and that closing the board hands the share back. Another test checks that a member
 * entering while Bob shares opens his board without tools. A last test checks that destroying the
 * board disconnects it. Teardown idles once more after destroying controllers, so queued page work
 * runs before the servers stop.
 */
package com.dalralia.ui.activity

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import backend.BackendServer
import com.android.steadywork.AppHost
import com.android.steadywork.R
import com.android.steadywork.data.model.bean.calendar.ScheduleEventBean
import com.android.steadywork.ui.fragment.calendar.addSchedule
import com.android.steadywork.ui.fragment.calendar.enterMeeting
import com.android.steadywork.ui.fragment.calendar.pickDialogItem
import com.android.steadywork.ui.fragment.calendar.tapAt
import com.dalralia.data.model.MeetingShareType
import com.dalralia.manager.ConferenceController
import com.herewhite.sdk.WhiteboardCloud
import java.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The meeting room's whiteboard share: the board joins its room, draws, is published through the server, and leaves. */
@RunWith(RobolectricTestRunner::class)
class WhiteboardActivityTest {

    private val host = AppHost()

    @After
    fun tearDown() {
        host.controllers.forEach { c -> runCatching { c.pause().stop().destroy() } }
        // Lets work queued by the destroyed pages run while the servers are still up.
        host.idle()
        host.stopServers()
        ConferenceController.instance.clear()
    }

    /** Enters the meeting's room and shares a whiteboard from its More action; the board, once joined. */
    private fun shareWhiteboard(server: BackendServer): Pair<MeetingActivity, WhiteboardActivity> {
        val today = LocalDate.now()
        val s = server.addSchedule("Design review", today.atTime(10, 0), today.atTime(11, 0), type = 6) { isOrganizer = true }
        val room = host.enterMeeting("Design review") as MeetingActivity
        assertTrue(host.waitUntil { room.findViewById<TextView>(R.id.meetingTitle)!!.text == "Design review" })
        room.findViewById<View>(R.id.moreIcon)!!.performClick()
        // The second entry of the More dialog is the whiteboard.
        pickDialogItem(1)
        assertTrue(host.waitUntil { host.top() is WhiteboardActivity })
        val board = host.top() as WhiteboardActivity
        // The server names the cloud room when the share begins, so the uuid is read only after
        // the board opened.
        val uuid = server.meeting.rooms.getValue(s.scheduleId).whiteboardUuid
        // Small clock steps let the board's asynchronous join finish; the connected map is keyed
        // by the member's uid.
        assertTrue(host.waitUntil { host.advance(20); WhiteboardCloud.room(uuid).connected.containsKey("wb_10001") })
        return room to board
    }

    @Test
    fun sharedBoardDrawsWithItsToolsIsPublishedAndGivesTheShareBack() {
        val server = host.startServers()
        val (room, board) = shareWhiteboard(server)
        val meeting = server.meeting.rooms.values.single()
        val cloud = WhiteboardCloud.room(meeting.whiteboardUuid)

        // Once joined and its tools loaded, the sharer's board publishes the share on the server.
        assertTrue(host.waitUntil { host.advance(50); meeting.whiteboardPublished })
        assertEquals("Whiteboard", board.findViewById<TextView>(R.id.wbTitle)!!.text.toString())

        // The tools are the member's state in the room; a stroke can be undone.
        board.findViewById<View>(R.id.wbHighlighter)!!.performClick()
        host.idle()
        // The highlighter is applied as the member's stroke opacity in the cloud room, compared
        // exactly.
        assertEquals(0.35, cloud.connected.getValue("wb_10001").strokeOpacity, 0.0)
        val canvas = board.findViewById<FrameLayout>(R.id.wbCanvas)!!.getChildAt(0)
        // One tap on the canvas draws a single stroke, recorded under the cloud room's init scene.
        tapAt(canvas, 10f, 10f)
        host.idle()
        assertEquals(listOf("pencil"), cloud.strokes("init"))
        // Undo becomes enabled only once there is a stroke to undo.
        assertTrue(board.findViewById<View>(R.id.wbUndo)!!.isEnabled)
        board.findViewById<View>(R.id.wbEraser)!!.performClick()
        host.idle()
        assertEquals("eraser", cloud.connected.getValue("wb_10001").currentApplianceName)

        // Closing the board gives the share back.
        board.findViewById<View>(R.id.wbCollapse)!!.performClick()
        assertTrue(board.isFinishing)
        // Robolectric does not hand back results by itself, so the board's result code is
        // delivered to the room by hand.
        val started = shadowOf(room).nextStartedActivityForResult
        shadowOf(room).receiveResult(started.intent, shadowOf(board).resultCode, null)
        // The room is restarted and resumed so it acts on the result, after which the server's
        // share type returns to 0.
        host.controllers.first { it.get() === room }.restart().resume()
        assertTrue(host.waitUntil { meeting.shareType == 0 })
    }

    @Test
    fun aMemberEnteringTheRoomSeesTheWhiteboardAnotherMemberSharesToRead() {
        val server = host.startServers()
        val today = LocalDate.now()
        val s = server.addSchedule("Design review", today.atTime(10, 0), today.atTime(11, 0), type = 6) {
            organizer = 2002
            members = mutableListOf(
                ScheduleEventBean.Member().apply { userId = 2002; tenantId = 1; nickName = "Bob"; isOrganizer = true; status = 1 },
                ScheduleEventBean.Member().apply { userId = server.calendar.myUserId; tenantId = 1 },
            )
        }
        // Bob shares a whiteboard, as his app does.
        server.meeting.room(s.scheduleId)!!.apply {
            // Fills the server's room as Bob's app would: share type, sharer, a new share session,
            // published, and the board uuid.
            shareType = MeetingShareType.Whiteboard.value; sharer = 2002; shareSession++; whiteboardPublished = true; whiteboardUuid = "board-1"
        }
        host.enterMeeting("Design review")

        // The room opens Bob's board to read: joined with a reader's token, no tools.
        assertTrue(host.waitUntil { host.top() is WhiteboardActivity })
        val board = host.top() as WhiteboardActivity
        // The reading member joins as wb_ followed by their user id.
        assertTrue(host.waitUntil { host.advance(20); WhiteboardCloud.room("board-1").connected.containsKey("wb_${server.calendar.myUserId}") })
        assertTrue(host.waitUntil { board.findViewById<TextView>(R.id.wbTitle)!!.text == "Bob's whiteboard" })
        // A reader's board hides the toolbar entirely.
        assertEquals(View.GONE, board.findViewById<View>(R.id.wbToolbar)!!.visibility)
    }

    @Test
    fun leavingTheBoardDisconnectsItsRoomFirst() {
        val server = host.startServers()
        val (_, board) = shareWhiteboard(server)
        val cloud = WhiteboardCloud.room(server.meeting.rooms.values.single().whiteboardUuid)
        // The page closes: its room is disconnected (and only then left).
        host.controllers.last { it.get() === board }.pause().stop().destroy()
        assertTrue(host.waitUntil { cloud.connected.isEmpty() })
    }
}
