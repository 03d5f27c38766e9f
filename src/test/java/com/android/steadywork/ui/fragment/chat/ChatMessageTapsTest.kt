/*
 * Taps the announcement, schedule and approval cards of one chat and checks the page each one
 * opens and what it receives. Rows follow delivery order, and each page opened is finished before
 * the next row is tapped.
 */
package com.android.steadywork.ui.fragment.chat

import com.android.steadywork.AppHost
import com.android.steadywork.R
import com.android.steadywork.ui.activity.ContainerActivity
import com.android.steadywork.ui.activity.h5.WebH5Activity
import com.android.steadywork.ui.fragment.calendar.ScheduleDetailFragment
import com.im.imsdk.message.*
import com.im.imsdk.message.MessageBaseElement.*
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Taps on chat cards open what the card names. */
@RunWith(RobolectricTestRunner::class)
class ChatMessageTapsTest {

    private val host = AppHost()

    @After
    fun tearDown() = host.stopServers()

    @Test
    fun cardsOpenTheirPages() {
        host.launchMainWith { userGroup("team", "Team") }
        // The card's appRoute is the path the web page is expected to load.
        deliver("team", TYPE_ANNOUNCEMENT, AnnouncementElement().apply { title = "Holiday"; appRoute = "notice/#/detail?id=7" })
        deliver("team", TYPE_SCHEDULE, """{"title":"Ann invited you","scheduleName":"Review","scheduleId":42,"startDate":"2026-03-05 09:00:00"}""")
        deliver("team", TYPE_SHARE_APPROVAL, ShareApprovalElement().apply { title = "Leave"; tenantId = 1; appRoute = "approval/#/detail?id=9" })
        val chat = host.openConversation("Team")

        host.row(0, chat).findViewById<android.view.View>(R.id.shadowLayout)!!.performClick()
        val h5 = host.follow() as WebH5Activity
        // Only the end of the URL is checked, so the base it is joined to is not pinned.
        assertTrue(h5.intent.getStringExtra(WebH5Activity.EXTRA_URL)!!.endsWith("notice/#/detail?id=7"))
        h5.finish()

        host.row(1, chat).findViewById<android.view.View>(R.id.shadowLayout)!!.performClick()
        val schedule = host.follow() as ContainerActivity
        assertTrue(schedule.chatPage() is ScheduleDetailFragment)
        // the page reads the id as the calendar passes it
        assertEquals("42", schedule.chatPage()!!.requireArguments().getString("scheduleId"))
        schedule.finish()

        // The approval card is tapped on msg_content_fl, while the other two are tapped on
        // shadowLayout.
        host.row(2, chat).findViewById<android.view.View>(R.id.msg_content_fl)!!.performClick()
        val approval = host.follow() as WebH5Activity
        assertEquals(3, approval.intent.getIntExtra(WebH5Activity.EXTRA_APPLICATION_TYPE, 0))
        assertTrue(approval.intent.getStringExtra(WebH5Activity.EXTRA_URL)!!.endsWith("approval/#/detail?id=9"))
    }
}
