/*
 * Drives the chat page the way a user reaches it: each test seeds users and groups on the IM
 * server, then mainWithChat starts the servers, launches the main screen and delivers a first
 * message. The test then taps that conversation on the Messages tab and works the page's views.
 * Results are checked on both sides: in the group's messages stored on the server, and in the
 * texts the rows show. mainWithChat must run before tapConversation, because the conversation only
 * appears on the Messages tab once the servers are up and a message has arrived. returnTo plays
 * back a picked result into the chat page.
 */
package com.android.steadywork.ui.fragment.chat

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.android.steadywork.AppHost
import com.android.steadywork.R
import com.android.steadywork.app.appViewModel
import com.android.steadywork.ui.activity.chat.SGAtUserListActivity
import com.android.steadywork.ui.fragment.contact.AddFriendVerifyFragment
import com.android.steadywork.ui.fragment.contact.OthersHomePageFragment
import com.android.steadywork.ui.fragment.me.page
import com.android.steadywork.ui.fragment.message.MessageSearchRecordFragment
import com.android.steadywork.ui.fragment.message.tapConversation
import com.android.steadywork.viewWithText
import com.im.imsdk.message.*
import com.im.imsdk.message.MessageBaseElement.*
import com.im.imsdk.server.ImServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Chats reached from the Messages tab, as the user reaches them: the input, notice cards, the settings' history, a business card. */
@RunWith(RobolectricTestRunner::class)
class ChatPageTest {

    /**
     * JUnit makes a new instance of the class for every test method, so each test gets its own
     * host and its own list of activity controllers.
     */
    private val host = AppHost()
    /**
     * The same ImServer instance that deliver() posts to, so users and groups added through it are
     * the ones the app sees.
     */
    private val server = ImServer.getInstance()

    /**
     * Runs after every test, whether it passed or failed, so the servers that mainWithChat started
     * are stopped before the next test starts them again.
     */
    @After
    fun tearDown() = host.stopServers()

    /** The main screen once the app is up, with [groupId] holding a first message from Amy. */
    private fun mainWithChat(groupId: String, element: Any = TextElement().apply { text = "Lunch?" }, type: Int = TYPE_TEXT): Activity {
        // The servers must be running before the app launches, so that the main screen finds them
        // when it starts.
        host.startServers()
        val main = host.launchMain()
        // Delivered after the launch, so it reaches the running app as a push. The conversation
        // then appears on the Messages tab already holding one message, which later counts must
        // include.
        deliver(groupId, type, element, "amy")
        return main
    }

    /**
     * Reads the group in tenant 1, the tenant that deliver() uses, and keeps only the user's own
     * messages as text. For example, after the first test the group holds amy's "Lunch?" and the
     * user's "Yes, at noon", which gives ["Yes, at noon"].
     */
    private fun sentTexts(groupId: String) = server.getGroup(groupId, 1).messages
        .filter { it.sender == ME }.map { it.getElement(TextElement::class.java).text }

    /** Hands [page]'s result to [caller] and shows the caller again, as Android does when the page closes. */
    private fun returnTo(caller: Activity, page: Activity) {
        // Passes the page's own intent, result code and result intent to the caller, so the caller
        // gets them as its activity result.
        shadowOf(caller).receiveResult(page.intent, shadowOf(page).resultCode, shadowOf(page).resultIntent)
        // Finds the caller's controller by identity, searching from the newest. It then runs
        // restart and resume, so the caller goes through the same lifecycle steps as when a
        // covering page closes.
        host.controllers.last { it.get() === caller }.restart().resume()
        // Runs the work the result handling posted to the main looper before the test reads the
        // input.
        host.idle()
    }

    @Test
    fun aTextTypedAndSentReachesTheOtherMember() {
        // The display name "Amy" is the text that tapConversation looks for on the Messages tab.
        server.addUser("amy", 1, "Amy", null)
        // The server picks the single chat's group id, so the test reads it back from the returned
        // group rather than naming it.
        val single = server.getOrCreateSingleChat(1, ME, "amy")
        val chat = host.tapConversation(mainWithChat(single.groupId), "Amy")
        val input = chat.findViewById<EditText>(R.id.chat_input_text)!!
        input.setText("Yes, at noon")
        chat.findViewById<View>(R.id.chat_input_send)!!.performClick()
        // The list already holds amy's "Lunch?", so a count of 2 means the sent text has reached
        // the list.
        assertTrue(host.waitUntil { chat.messageList().adapter!!.itemCount == 2 })
        // Checks the server's stored messages, not only the list, so a message that only reached
        // the screen fails here.
        assertEquals(listOf("Yes, at noon"), sentTexts(single.groupId))
        // After a successful send the input must be empty again.
        assertEquals("", input.text.toString())
    }

    @Test
    fun anAtInAGroupPutsThePickedMembersName() {
        server.addUser("amy", 1, "Amy", null)
        server.addUser("bob", 1, "Bob", null)
        // Three members: the user, amy and bob, in tenant 1.
        server.createGroup("design", 1, 1, "Design", null, ME, "amy", "bob")
        val chat = host.tapConversation(mainWithChat("design"), "Design")
        val input = chat.findViewById<EditText>(R.id.chat_input_text)!!
        input.setText("Thanks ")
        // The "@" goes in as a separate edit at the end of the text, like a typed character. This
        // is the step after which the member picker opens below.
        input.append("@")
        host.idle()
        // follow() returns the activity the chat page started; the cast fails the test if that is
        // not the member picker.
        val picker = host.follow() as SGAtUserListActivity
        val list = picker.findViewById<RecyclerView>(R.id.rv_friends)!!
        // Waits for the picker's list to settle at four rows for this three-member group before
        // anything is tapped.
        assertTrue(host.waitUntil { list.adapter!!.itemCount == 4 })
        // Lets the filled list lay out its rows, so that viewWithText can find "Bob" among them.
        host.idle()
        picker.viewWithText("Bob")!!.performClick()
        returnTo(chat, picker)
        // The picked name lands right after the typed "@", followed by one space: "Thanks " + "@"
        // + "Bob" + " ".
        assertEquals("Thanks @Bob ", input.text.toString())

        chat.findViewById<View>(R.id.chat_input_send)!!.performClick()
        // The sent text is expected without the trailing space that the input showed above.
        assertTrue(host.waitUntil { sentTexts("design") == listOf("Thanks @Bob") })
    }

    @Test
    fun attendanceAndPayrollNoticesShowTheirFields() {
        // The group has the user as its only member; every notice in it arrives from the default
        // sender of deliver().
        server.createGroup("hr", 1, 1, "HR", null, ME)
        // The punch report is the conversation's first message, so it appears at position 0. Its
        // counts are chosen to be distinct, so each one can be matched to its label in the
        // expected text.
        val main = mainWithChat("hr", PunchReportElement().apply {
            type = 2; attendanceType = 2; startDate = "2026-03-02"; endDate = "2026-03-08"
            normalNum = 3; latelyNum = 1; earlyNum = 0; lackNum = 0; absenteeismNum = 0; abnormalNum = 1; clockInReissueNum = 1; leaveNum = 1
        }, TYPE_PUNCH_REPORT)
        deliver("hr", TYPE_PAYROLL_REMINDER, PayrollReminderElement().apply { dataType = 1; dataContent = """{"title":"March 2026"}""" })
        deliver("hr", TYPE_PERFORMANCE, PerformanceElement().apply { type = 0; contentNew = """{"project":"Q1 review"}""" })
        deliver("hr", TYPE_PUNCH_EXCEPTION, PunchExceptionElement().apply { date = "2026-03-05" })
        deliver("hr", TYPE_PUNCH_REMINDER, PunchReminderElement().apply { type = 1; time = "09:00" })
        deliver("hr", TYPE_PUNCH_RESULT, PunchResultElement().apply { time = "09:01"; type = 1; status = 1 })
        val chat = host.tapConversation(main, "HR")
        // Six rows: the punch report plus the five notices delivered after it.
        assertTrue(host.waitUntil { chat.messageList().adapter!!.itemCount == 6 })

        // Compares only the row's last expected.size texts, so leading texts such as a time or a
        // sender do not matter. For row 1, the last two texts must be the payslip title and "March
        // 2026".
        fun assertRow(position: Int, vararg expected: String) =
            assertEquals(expected.toList(), host.row(position, chat).texts().takeLast(expected.size))
        // The title carries the report's start and end dates as month.day. The eight counts follow
        // in two lines of four, joined by " · ".
        assertRow(0, "Weekly attendance report(03.02-03.08)",
            "Normal 3 · Late 1 · Left early 0 · Short hours 0\nAbsent 0 · Abnormal 1 · Corrections 1 · On leave 1")
        // The second line is the "title" value taken out of dataContent's JSON.
        assertRow(1, "Your payslip has been issued", "March 2026")
        // The project name comes from contentNew's JSON and is shown inside curly quotes.
        assertRow(2, "Performance review created", "Performance review “Q1 review” has been created")
        assertRow(3, "Attendance correction reminder", "Date: 2026-03-05")
        assertRow(4, "Clock-in reminder", "09:00 clock in\nTime to clock in")
        // Type 1 with status 1 is expected to read as a late clock-in at the given time.
        assertRow(5, "Clock-in result", "09:01 clock in: Late")
    }

    @Test
    fun aChatsHistoryIsSearchedFromItsSettings() {
        server.addUser("amy", 1, "Amy", null)
        val single = server.getOrCreateSingleChat(1, ME, "amy")
        val main = mainWithChat(single.groupId)
        // A second message from amy, so the history search has two messages to show.
        deliver(single.groupId, TYPE_TEXT, TextElement().apply { text = "Noon works" }, "amy")
        // The title bar's right text is the same More entry that tapMore uses in ImHost.
        host.tapConversation(main, "Amy").findViewById<View>(R.id.page_title_right_text)!!.performClick()
        host.idle()
        val settings = host.follow()!!
        assertTrue(settings.page() is ChatMoreFragment)

        settings.findViewById<View>(R.id.searchChatHistory)!!.performClick()
        host.idle()
        val records = host.follow()!!
        assertTrue(records.page() is MessageSearchRecordFragment)
        // containsAll checks presence, not order: the sender's name and both messages must be
        // visible on the records page.
        assertTrue(host.waitUntil { host.visibleTexts(records).containsAll(listOf("Amy", "Lunch?", "Noon works")) })
    }

    @Test
    fun aBusinessCardSavesThePersonOrLeadsToAFriendRequest() {
        server.addUser("amy", 1, "Amy", null)
        // Eve is not a member of the group; she is only named on the card.
        server.addUser("eve", 1, "Eve", null)
        server.createGroup("design", 1, 1, "Design", null, ME, "amy")
        // The card's JSON gives the name that is shown and the imUserId that the save and profile
        // steps act on.
        val main = mainWithChat("design", BusinessCardElement().apply { cardContent = """{"name":"Eve","imUserId":"eve"}""" }, TYPE_BUSINESS_CARD)
        val chat = host.tapConversation(main, "Design")

        host.row(0, chat).findViewById<View>(R.id.btn_msg_save_contact)!!.performClick()
        // The message list must end at or above the top of the input bar (the input's parent
        // view), so the card is not hidden under the bar.
        assertTrue(chat.messageList().bottom <= (chat.findViewById<View>(R.id.chat_input_text)!!.parent as View).top)
        host.idle()
        // ShadowToast records the toasts that were shown; this checks the latest one.
        assertEquals("Saved to contacts", ShadowToast.getTextOfLatestToast())
        // Saving must also store eve, in tenant 1, in the app's contact info.
        assertNotNull(appViewModel.getContactUserInfo("eve", 1))

        // Tapping the card's content, not its save button, opens the person's profile.
        host.row(0, chat).findViewById<View>(R.id.msg_content_fl)!!.performClick()
        val profile = host.follow()!!
        assertTrue(profile.page() is OthersHomePageFragment)
        assertTrue(host.visibleTexts(profile).contains("Eve"))
        profile.viewWithText("Add to contacts")!!.performClick()
        val card = host.follow()!!
        assertTrue(card.page() is AddFriendVerifyFragment)
        // Waits until the verify page has set its button label before the test types and sends.
        assertTrue(host.waitUntil { card.findViewById<TextView>(R.id.btnSendMessage)!!.text == "Add to contacts" })
        assertEquals(View.GONE, card.findViewById<View>(R.id.btnCall)!!.visibility)
        // The text typed here must come back as the application's message on the backend.
        card.findViewById<EditText>(R.id.etAuthenticationInformation)!!.setText("Hi Eve, from Design")
        card.findViewById<View>(R.id.btnSendMessage)!!.performClick()
        // The backend's application stored under "eve_1" must carry the typed verification text.
        assertTrue(host.waitUntil { host.server!!.contact.applications["eve_1"]?.message == "Hi Eve, from Design" })
        // toMe is false: the application goes out from the user rather than arriving for them.
        assertFalse(host.server!!.contact.applications["eve_1"]!!.toMe)
    }
}
