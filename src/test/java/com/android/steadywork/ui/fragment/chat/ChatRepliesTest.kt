/*
 * Checks, for each quotable message type, how a reply shows the message it answers. Every reply is
 * delivered from the user right after the message it quotes, so quoted messages fall at even
 * positions and replies at odd ones. The test reads each reply row's quote view, and the rows come
 * from row(), which scrolls each position into view first.
 */
package com.android.steadywork.ui.fragment.chat

import android.view.View
import com.android.steadywork.AppHost
import com.android.steadywork.R
import com.im.imsdk.bean.message.ApprovalContentBean
import com.im.imsdk.message.*
import com.im.imsdk.message.MessageBaseElement.*
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A reply shows the message it answers through that message's quote view. */
@RunWith(RobolectricTestRunner::class)
class ChatRepliesTest {

    /**
     * A new AppHost for each test method, stopped again in tearDown.
     */
    private val host = AppHost()

    @After
    fun tearDown() = host.stopServers()

    /**
     * Quotes by the msgId of the message that deliver() returned, so the quoted message must be
     * delivered before its reply. The reply always goes to "team", sent by the user.
     */
    private fun reply(to: Message, text: String) =
        deliver("team", TYPE_REPLY, ReplyElement().apply { this.text = text; quotedMsgId = to.msgId }, sender = ME)

    @Test
    fun eachQuotableTypeShowsItsQuote() {
        // The setup lambda creates "team" on the servers before the app launches, so the
        // conversation is there to open.
        host.launchMainWith { userGroup("team", "Team") }
        reply(deliver("team", TYPE_TEXT, TextElement().apply { text = "Lunch?" }), "Yes")
        reply(deliver("team", TYPE_CUSTOM_CONTENT, CustomContentElement().apply {
            businessID = "steady_message_emoji"; customContent = """{"businessID":"steady_message_emoji","index":2}"""
        }), "Nice")
        reply(deliver("team", TYPE_BUSINESS_CARD, BusinessCardElement().apply { cardContent = """{"name":"Bob","postName":"Engineer"}""" }), "Hired")
        reply(deliver("team", TYPE_SHARE_APPROVAL, ShareApprovalElement().apply {
            title = "Leave request"; datas = listOf(ApprovalContentBean.ApprovalDataBean().apply { key = "Days"; value = "2" })
        }), "Approved")
        reply(deliver("team", TYPE_SHARE_CALENDAR, ShareCalendarElement().apply { title = "Team calendar" }), "Subscribed")
        reply(deliver("team", TYPE_SHARE_SCHEDULE, ShareScheduleElement().apply {
            title = "Design review"; meetingRoom = "Room 3"; receiverList = listOf("Ann"); receiverCount = 1
        }), "Coming")
        // Opened only after all twelve messages are delivered, so the list holds every one of
        // them.
        host.openConversation("Team")

        fun quote(position: Int) = host.row(position).findViewById<View>(R.id.quote_content_fl)!!
        // Row 1 is the reply to "Lunch?". Texts containing ":", such as a time, are dropped,
        // leaving the quoted text followed by the reply's own text.
        assertEquals(listOf("Lunch?", "Yes"), host.row(1).texts().filterNot { it.contains(":") })
        // Only the emoji image is checked for the custom-content quote, not any text.
        assertEquals(View.VISIBLE, quote(3).findViewById<View>(R.id.img_emoji)!!.visibility)
        assertTrue(quote(5).texts().containsAll(listOf("Business card", "Bob", "Engineer")))
        assertTrue(quote(7).texts().containsAll(listOf("Approval", "Leave request", "Days: 2")))
        assertTrue(quote(9).texts().containsAll(listOf("Team calendar")))
        assertTrue(quote(11).texts().containsAll(listOf("Schedule", "Design review", "Room 3")))
        // The last reply row shows its own text as well as its quote.
        assertTrue(host.row(11).texts().contains("Coming"))
    }
}
