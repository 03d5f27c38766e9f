package com.android.steadywork.ui.fragment.calendar

import android.content.Intent
import android.widget.TextView
import com.android.steadywork.AppHost
import com.android.steadywork.R
import com.android.steadywork.viewWithText
import com.android.steadywork.ui.activity.ContainerActivity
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
    }

    @Test
    fun theSettingsNetworkTestMeasuresTheServerAndAServerThatIsGoneIsAPoorNetwork() {
        host.startServers()
        val settings = host.start(Intent(host.app, ContainerActivity::class.java)
            .putExtra(ContainerActivity.FRAGMENT, MeetingSettingFragment::class.java.canonicalName))
        settings.findViewById<android.view.View>(R.id.clNetTest)!!.performClick()
        val page = host.follow()!!
        page.viewWithText("Start test")!!.performClick()
        assertTrue(host.waitUntil { host.idle(); page.shownText("Test again") != null })
        // The server on this machine answers every probe: a good or (on a busy machine) fair network, nothing lost.
        assertTrue(page.shownText("Good network") != null || page.shownText("Fair network: the meeting may stutter") != null)
        assertTrue(page.shownText("0%") != null)
        assertTrue(page.views { it is TextView && it.text.endsWith(" ms") }.size == 2)

        host.stopServers()
        page.viewWithText("Test again")!!.performClick()
        assertTrue(host.waitUntil { host.idle(); page.shownText("Poor network: check your connection") != null })
        assertTrue(page.shownText("100%") != null)
        assertEquals(2, page.views { it is TextView && it.text.toString() == "-" }.size)
    }
}
