/*
 * Renders the cards people share in a chat, one message for each card type. All messages go to a
 * single group, so each message's list position is its delivery order. assertRow only requires
 * every expected string to be a substring of some visible text in the row, in any order. The
 * second test uses a customer-service group, groupType 6, where the tip that is shown depends on
 * noticeType.
 */
package com.android.steadywork.ui.fragment.chat

import com.android.steadywork.AppHost
import com.im.imsdk.bean.message.ApprovalContentBean
import com.im.imsdk.message.*
import com.im.imsdk.message.MessageBaseElement.*
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Cards people share in a chat, each drawn in its bubble by its holder. */
@RunWith(RobolectricTestRunner::class)
class ChatShareBubblesTest {

    /**
     * A new AppHost for each test method, stopped again in tearDown.
     */
    private val host = AppHost()

    @After
    fun tearDown() = host.stopServers()

    /**
     * texts() collects only visible, non-blank texts, so anything hidden in the bubble cannot
     * satisfy a check.
     */
    private fun assertRow(position: Int, vararg expected: String) {
        val shown = host.row(position).texts()
        // Matches by substring, so "plan.pdf (2 items)" passes even if the shown text has more
        // around it. On failure, the message lists everything the row showed.
        expected.forEach { assertTrue("row $position shows $it: $shown", shown.any { text -> text.contains(it) }) }
    }

    @Test
    fun eachSharedCardShowsItsFields() {
        host.launchMainWith { userGroup("team", "Team") }
        deliver("team", TYPE_BUSINESS_CARD, BusinessCardElement().apply { cardContent = """{"name":"Bob","postName":"Engineer","companyName":"Acme","imUserId":"bob"}""" })
        // A duration of 65 seconds is expected as "01:05", that is 1 minute and 5 seconds in
        // mm:ss, after the label and two spaces.
        deliver("team", TYPE_CUSTOM_CONTENT, CustomContentElement().apply { businessID = "steady_message_voicecall"; customContent = """{"type":102,"duration":65}""" })
        deliver("team", TYPE_INVITATION, InvitationElement().apply { nickName = "Ann"; content = "Join Acme"; imUserId = "ann" })
        deliver("team", TYPE_SHARE_APPROVAL, ShareApprovalElement().apply {
            title = "Leave request"; datas = listOf(ApprovalContentBean.ApprovalDataBean().apply { key = "Days"; value = "2" })
        })
        deliver("team", TYPE_SHARE_CALENDAR, ShareCalendarElement().apply { title = "Team calendar" })
        deliver("team", TYPE_SHARE_CLOUD, ShareCloudElement().apply {
            // Two files are shared; the card is expected to name the first file and give the
            // count, 2 items.
            shareList = listOf(ShareCloudElement.ShareCloudBean().apply { name = "docs/plan.pdf" }, ShareCloudElement.ShareCloudBean().apply { name = "b.txt" })
        })
        deliver("team", TYPE_SHARE_EMAIL, ShareEmailElement().apply {
            // tenantId 1 matches the group's tenant, so this e-mail's body is expected to be
            // shown.
            title = "Quarterly numbers"; senderName = "Ann"; tenantName = "Acme"; tenantId = 1; content = "See attached"
        })
        deliver("team", TYPE_SHARE_EMAIL, ShareEmailElement().apply {
            // tenantId 2 is another tenant, so only the sender and tenant names are expected, and
            // the body must stay hidden.
            title = "Their numbers"; senderName = "Zed"; tenantName = "Other"; tenantId = 2; content = "Private"
        })
        deliver("team", TYPE_SHARE_MEETING, ShareMeetingElement().apply {
            // Inside apply, host resolves to the element's own host property, not the test's
            // AppHost field, because the lambda's receiver is the nearer implicit receiver.
            title = "Planning"; host = ShareMeetingElement.Host().apply { name = "Ann" }; attendeeCount = 3
            // Three attendees, matching attendeeCount, so the card can name some of them and give
            // the total.
            attendee = listOf("Ann", "Bob", "Cid").map { n -> ShareMeetingElement.Attendee().apply { name = n } }
            startDate = "2026-03-05 09:00:00"; endDate = "2026-03-05 10:00:00"
        })
        deliver("team", TYPE_SHARE_MEETING_MINUTES, ShareMeetingMinutesElement().apply {
            title = "Planning minutes"; organizerName = "Ann"; startTime = "2026-03-05 09:00:00"; meetingEndTime = "2026-03-05 10:00:00"
        })
        deliver("team", TYPE_SHARE_NOTICE, ShareNoticeElement().apply { title = "Office move" })
        deliver("team", TYPE_SHARE_SCHEDULE, ShareScheduleElement().apply {
            title = "Design review"; meetingRoom = "Room 3"; receiverList = listOf("Ann", "Bob"); receiverCount = 2
            startDate = "2026-03-05 14:00:00"; endDate = "2026-03-05 15:30:00"; calendarFestivalType = 2
        })
        host.openConversation("Team")

        assertRow(0, "Bob", "Engineer", "Acme", "Save to contacts")
        assertRow(1, "Call duration  01:05")
        assertRow(2, "Ann", "Join Acme")
        assertRow(3, "Approval", "Leave request", "Days: 2")
        assertRow(4, "Team calendar", "Subscribe")
        assertRow(5, "Cloud drive", "plan.pdf (2 items)")
        // An e-mail of the chat's own enterprise shows its body; another enterprise's only who sent it.
        assertRow(6, "Quarterly numbers", "Ann", "See attached")
        assertRow(7, "Their numbers", "From Zed@Other")
        assertTrue(host.row(7).texts().none { it.contains("Private") })
        // Only two names are expected, joined by "、" and followed by "etc.", with the count of 3
        // shown separately. The end time follows " - ".
        assertRow(8, "Planning", "Ann", "Attendees: Ann、Bob etc.", "3 people", " - 10:00")
        assertRow(9, "Planning minutes", "Ann", "2026-03-05 09:00 - 10:00")
        assertRow(10, "Office move")
        // receiverCount 2 is expected next to the joined names as "2 people".
        assertRow(11, "Schedule", "Design review", "Room 3", "Ann、Bob 2 people", " - 15:30")
    }

    @Test
    fun customerServiceTipsFollowTheirNoticeType() {
        // groupType is named because the vararg others follows it in userGroup.
        host.launchMainWith { userGroup("cs", "Service", groupType = 6) }
        // noticeType 4 is expected to show the element's own text.
        deliver("cs", TYPE_CUSTOMER_SERVICE, CustomerServiceElement().apply { noticeType = 4; text = "An agent joined" })
        deliver("cs", TYPE_CUSTOMER_SERVICE, CustomerServiceElement().apply {
            noticeType = 5; extendValue = CustomerServiceElement.ExtendValue().apply { consultGroupId = "consult-1" }
        })
        // noticeType 6 is expected to show the evaluation title, the text and a star row.
        deliver("cs", TYPE_CUSTOMER_SERVICE, CustomerServiceElement().apply { noticeType = 6; evaluationTitle = "Rate the service"; text = "Consultation over" })
        host.openConversation("Service")

        assertRow(0, "An agent joined")
        assertRow(1, "The agent asks to end the consultation", "Agree and end")
        // Row 1's tip and button come from noticeType 5 alone, since that element sets no text.
        assertRow(2, "Rate the service", "Consultation over", "☆")
    }
}
