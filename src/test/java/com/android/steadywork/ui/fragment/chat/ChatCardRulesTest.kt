/*
 * Checks how chat cards are drawn from delivered messages: each test seeds the servers through
 * launchMainWith, delivers messages into a group, opens that conversation and reads its rows by
 * position. Rows appear in delivery order, so row 0 is the first message delivered. The cases
 * cover a sender name taken from the contacts, an attendee row that shows only for one field, and
 * notices whose data can't be read.
 */
package com.android.steadywork.ui.fragment.chat

import android.view.View
import com.android.steadywork.AppHost
import com.android.steadywork.R
import com.im.imsdk.conversation.ConversationManager
import com.im.imsdk.message.InvitationElement
import com.im.imsdk.message.MessageBaseElement.*
import com.im.imsdk.message.PayrollReminderElement
import com.im.imsdk.message.PerformanceElement
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The rules the chat cards draw by: names from the contacts, rows hidden when empty, unreadable data. */
@RunWith(RobolectricTestRunner::class)
class ChatCardRulesTest {

    private val host = AppHost()

    /**
     * Stops the servers after each test, even a failed one.
     */
    @After
    fun tearDown() = host.stopServers()

    @Test
    fun anInvitationNamesTheInviterAsTheContactsDo() {
        host.launchMainWith {
            // The contact has both a name and the alias "Annie", so the card's text shows which of
            // them wins.
            chat.addContact(20, "ann", 1, ME, "Ann").addProperty("userAlias", "Annie")
            userGroup("team", "Team")
        }
        // The element carries its own nickname "Ann Smith", which the card is expected to ignore
        // in favour of the contact's alias.
        deliver("team", TYPE_INVITATION, InvitationElement().apply { imUserId = "ann"; nickName = "Ann Smith"; content = "Join Acme" })
        host.openConversation("Team")
        val card = host.row(0).findViewById<View>(R.id.content_view)!!
        // Comparing the whole list also proves the card shows no text besides the name and the
        // content.
        assertEquals(listOf("Annie", "Join Acme"), card.texts())
    }

    @Test
    fun aScheduleWithoutParticipantsShowsNoAttendeeRow() {
        host.launchMainWith { userGroup("team", "Team") }
        // Only this payload has a receiverList; the other two have none, or only a
        // participantsList.
        deliver("team", TYPE_SCHEDULE, """{"title":"With people","scheduleName":"A","receiverList":["ann"]}""")
        deliver("team", TYPE_SCHEDULE, """{"title":"Alone","scheduleName":"B"}""")
        deliver("team", TYPE_SCHEDULE, """{"title":"By id only","scheduleName":"C","participantsList":["ann"]}""")
        host.openConversation("Team")
        assertEquals(View.VISIBLE, host.row(0).findViewById<View>(R.id.ll_member)!!.visibility)
        assertEquals(View.GONE, host.row(1).findViewById<View>(R.id.ll_member)!!.visibility)
        // A participantsList alone does not show the attendee row.
        assertEquals(View.GONE, host.row(2).findViewById<View>(R.id.ll_member)!!.visibility)
        // The row still draws its title when the attendee row is hidden.
        assertTrue(host.row(2).texts().contains("By id only"))
    }

    @Test
    fun noticesWithUnreadableDataKeepTheirTitleAndAreReadOnceShown() {
        host.launchMainWith { userGroup("hr", "HR") }
        deliver("hr", TYPE_PERFORMANCE, PerformanceElement().apply { type = 5; content = "Sent as is"; contentNew = "{not json" })
        deliver("hr", TYPE_PAYROLL_REMINDER, PayrollReminderElement().apply { dataType = 3; dataContent = "" })
        // Both notices count as unread before the conversation is opened.
        assertEquals(2, ConversationManager.getInstance().getConversation("hr", 1).unreadCount)
        host.openConversation("HR")
        assertTrue(host.row(0).texts().containsAll(listOf("Confirm your performance result", "Sent as is")))
        // An empty dataContent leaves the label with nothing after its colon and space.
        assertTrue(host.row(1).texts().contains("Payslip updated: "))
        // Showing the rows clears the unread count to 0.
        assertEquals(0, ConversationManager.getInstance().getConversation("hr", 1).unreadCount)
    }
}
