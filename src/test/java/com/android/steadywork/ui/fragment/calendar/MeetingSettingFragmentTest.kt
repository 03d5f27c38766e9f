/*
 * Checks the in-meeting settings page opened from the room's More menu. The host sees the server's
 * room settings on it, and turning on the waiting room reaches the server. The microphone and
 * duration switches change the room once the user is back there. The teardown matches the network
 * test's, so no activity or ConferenceController state outlives the test.
 */
package com.android.steadywork.ui.fragment.calendar

import android.view.View
import android.widget.Switch
import com.android.steadywork.AppHost
import com.android.steadywork.R
import com.dalralia.manager.ConferenceController
import com.dalralia.ui.activity.MeetingActivity
import com.yz.fastimage.FastImageView
import java.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MeetingSettingFragmentTest {

    private val host = AppHost()

    @After
    fun tearDown() {
        host.controllers.forEach { c -> runCatching { c.pause().stop().destroy() } }
        host.stopServers()
        ConferenceController.instance.clear()
    }

    @Test
    fun theRoomsMoreOpensTheSettingsWhereTheHostTurnsOnTheWaitingRoomAndTheDeviceSwitchesDriveTheRoom() {
        val server = host.startServers()
        val today = LocalDate.now()
        // isOrganizer makes the user the meeting's host; the test waits for ConferenceController
        // to report that before opening settings, so the host section is present.
        val s = server.addSchedule("Standup", today.atTime(9, 0), today.atTime(10, 0), type = 6) { isOrganizer = true }
        val room = host.enterMeeting("Standup") as MeetingActivity
        assertTrue(host.waitUntil { ConferenceController.instance.isHost })

        room.findViewById<View>(R.id.moreIcon)!!.performClick()
        pickDialogItem(0)
        val page = host.follow()!!
        // Finds the one Switch under the view with that id; single fails if there are none or
        // several.
        fun switchOf(id: Int) = page.views(page.findViewById(id)!!) { it is Switch }.single() as Switch
        // The host's switches show the server's settings.
        assertTrue(page.findViewById<View>(R.id.hostSettingLayout)!!.isShown)
        assertTrue(host.waitUntil { switchOf(R.id.ivSharePermission).isChecked })
        assertEquals(false, switchOf(R.id.ivWaitingRoom).isChecked)

        switchOf(R.id.ivWaitingRoom).performClick()
        assertTrue(host.waitUntil { server.meeting.rooms.getValue(s.scheduleId).waitingRoom })

        // The microphone and the duration switches act on the room, shown there once back.
        switchOf(R.id.ivSwitchMicro).performClick()
        switchOf(R.id.showMeetingDuration).performClick()
        host.idle()
        // After the tap and idle, the microphone switch must read on.
        assertTrue(switchOf(R.id.ivSwitchMicro).isChecked)
        page.findViewById<View>(R.id.ivBack)!!.performClick()
        // Back finishes the settings page, and the room's controller is resumed by hand so the
        // room can refresh from the switches.
        host.controllers.last { it.get() === room }.resume()
        host.idle()
        assertTrue(page.isFinishing)
        assertEquals("meeting_mic_on.png", room.findViewById<FastImageView>(R.id.muteStateIcon)!!.imageName)
        // The duration switch was flipped from its shown state, and the room's timer is now
        // expected hidden.
        assertEquals(View.GONE, room.findViewById<View>(R.id.meetingTime)!!.visibility)
    }
}
