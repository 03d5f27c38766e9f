/*
 * Runs a whole meeting from the schedule's Join through leaving, against local servers. It checks
 * that entering registers the user in the server's room and starts a foreground service with a
 * notification. It then checks that the mute, video and share controls relabel themselves and
 * update the server. The room is recreated in landscape and must keep its media and sound-switch
 * state without stopping the service. Leaving must remove the user on the server and, once the
 * page is destroyed, stop the service. Teardown destroys every activity controller the host made
 * and clears the shared conference controller.
 */
package com.dalralia.ui.activity

import android.view.View
import android.widget.TextView
import com.android.steadywork.AppHost
import com.android.steadywork.R
import com.android.steadywork.app.service.ForegroundService
import com.android.steadywork.app.widget.ThemeSwitchView
import com.android.steadywork.ui.fragment.calendar.addSchedule
import com.android.steadywork.ui.fragment.calendar.shownText
import com.android.steadywork.ui.fragment.calendar.enterMeeting
import com.dalralia.manager.ConferenceController
import com.yz.fastimage.FastImageView
import java.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MeetingActivityTest {

    private val host = AppHost()

    @After
    fun tearDown() {
        // The meeting's controllers outlive a test: its pages must not observe them into the next one.
        host.controllers.forEach { c -> runCatching { c.pause().stop().destroy() } }
        host.stopServers()
        // The conference controller is a process-wide instance, so it is cleared to keep one
        // test's meeting out of the next.
        ConferenceController.instance.clear()
    }

    @Test
    fun theDetailsJoinOpensTheRoomWhoseControlsFollowTheMediaInBothOrientationsAndKeepTheServiceWhileIn() {
        val server = host.startServers()
        val today = LocalDate.now()
        val s = server.addSchedule("Design review", today.atTime(10, 0), today.atTime(11, 0), type = 6) { isOrganizer = true }
        var room = host.enterMeeting("Design review") as MeetingActivity
        assertTrue(host.waitUntil { room.findViewById<TextView>(R.id.meetingTitle)!!.text == "Design review" })
        assertTrue(10001L in server.meeting.rooms.getValue(s.scheduleId).inRoom)

        // The room keeps a foreground service, and the service its notification.
        val started = shadowOf(host.app).nextStartedService
        assertEquals(ForegroundService::class.java.name, started.component!!.className)
        // Building the service from the recorded intent and running onCreate and onStartCommand is
        // what makes it post its foreground notification.
        val service = Robolectric.buildService(ForegroundService::class.java, started).create().startCommand(0, 1).get()
        assertNotNull(shadowOf(service).lastForegroundNotification)

        // Labels follow the media state.
        assertNotNull(room.shownText("Unmute"))
        room.findViewById<View>(R.id.muteStateIconLayout)!!.performClick()
        host.idle()
        assertNotNull(room.shownText("Mute"))
        assertNotNull(room.shownText("Start video"))
        room.findViewById<View>(R.id.openVideoIcon)!!.performClick()
        host.idle()
        assertNotNull(room.shownText("Stop video"))

        // Sharing the screen takes the meeting's share on the server; the sound switch follows the media state.
        room.findViewById<View>(R.id.shareIcon)!!.performClick()
        assertTrue(host.waitUntil { room.findViewById<View>(R.id.shareScreenLayout)!!.visibility == View.VISIBLE })
        assertEquals(1, server.meeting.rooms.getValue(s.scheduleId).shareType)
        // The same binding field is a ThemeSwitchView in the portrait layout and a FastImageView
        // in the landscape one, hence the different casts before and after rotation.
        val soundSwitch = room.mDatabind.shareSoundSwitch as ThemeSwitchView
        soundSwitch.performClick()
        host.idle()
        assertTrue(soundSwitch.isChecked)

        // Turned to landscape, the room takes its landscape layout and keeps its state and the service.
        RuntimeEnvironment.setQualifiers("+land")
        val controller = host.controllers.last { it.get() === room }
        controller.recreate()
        // Recreation yields a new activity instance, so the room reference is replaced before any
        // further lookups.
        room = controller.get() as MeetingActivity
        host.idle()
        // The switch image name shows that the checked sound state set in portrait survived
        // recreation.
        assertEquals("switch_on.png", (room.mDatabind.shareSoundSwitch as FastImageView).imageName)
        assertNotNull(room.shownText("Mute"))
        // Time is moved forward so any queued stop would have run; no stopped service must be
        // recorded.
        host.advance(600)
        assertNull(shadowOf(host.app).nextStoppedService)

        room.findViewById<View>(R.id.stopShareScreen)!!.performClick()
        // Stopping the share resets the server's share type to 0, and the switch image then turns
        // off.
        assertTrue(host.waitUntil { server.meeting.rooms.getValue(s.scheduleId).shareType == 0 })
        assertEquals("switch_off.png", (room.mDatabind.shareSoundSwitch as FastImageView).imageName)

        // Leaving tells the server and closes the room, and the service stops.
        room.findViewById<View>(R.id.meetingEndTv)!!.performClick()
        assertTrue(host.waitUntil { room.isFinishing })
        assertFalse(10001L in server.meeting.rooms.getValue(s.scheduleId).inRoom)
        // The finished room is driven through destroy by hand, and time is moved on so the service
        // stop can be recorded.
        controller.pause().stop().destroy()
        host.advance(500)
        assertEquals(ForegroundService::class.java.name, shadowOf(host.app).nextStoppedService.component!!.className)
    }
}
