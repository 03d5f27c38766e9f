package com.android.steadywork.ui.fragment.calendar

import android.widget.TextView
import com.android.steadywork.AppHost
import com.android.steadywork.R
import com.android.steadywork.viewWithText
import com.dalralia.manager.ConferenceController
import java.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MeetingNetTestFragmentTest {

    private val host = AppHost()

    @After
    fun tearDown() {
        host.controllers.forEach { c -> runCatching { c.pause().stop().destroy() } }
        host.stopServers()
        ConferenceController.instance.clear()
    }

    @Test
    fun theSettingsNetworkTestMeasuresTheServerAndAServerThatIsGoneIsAPoorNetwork() {
        val server = host.startServers()
        server.addSchedule("Standup", LocalDate.now().atTime(9, 0), LocalDate.now().atTime(10, 0), type = 6)
        // The room's More opens its settings, which hold the network test.
        host.enterMeeting("Standup").findViewById<android.view.View>(R.id.moreIcon)!!.performClick()
        // The first item of the room's More menu opens the settings page.
        pickDialogItem(0)
        val settings = host.follow()!!
        settings.findViewById<android.view.View>(R.id.clNetTest)!!.performClick()
        val page = host.follow()!!
        page.viewWithText("Start test")!!.performClick()
        // Runs the looper until the button reads Test again, which marks the end of a run.
        assertTrue(host.waitUntil { host.idle(); page.shownText("Test again") != null })
        // The server on this machine answers every probe: a good or (on a busy machine) fair network, nothing lost.
        assertTrue(page.shownText("Good network") != null || page.shownText("Fair network: the meeting may stutter") != null)
        assertTrue(page.shownText("0%") != null)
        // Exactly two timings must be shown with a " ms" suffix.
        assertTrue(page.views { it is TextView && it.text.endsWith(" ms") }.size == 2)

        // With the servers stopped, every probe of the next run fails.
        host.stopServers()
        page.viewWithText("Test again")!!.performClick()
        assertTrue(host.waitUntil { host.idle(); page.shownText("Poor network: check your connection") != null })
        assertTrue(page.shownText("100%") != null)
        // Each of the two timings then shows a dash instead of a value.
        assertEquals(2, page.views { it is TextView && it.text.toString() == "-" }.size)
    }
}
