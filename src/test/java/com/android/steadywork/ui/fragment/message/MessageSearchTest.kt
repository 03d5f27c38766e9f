/*
 * Robolectric tests of the message search page. Each test first seeds data: chats and contacts on
 * the backend, messages on the in-process ImServer. It then launches the app and opens the search
 * from the message tab's icon, types queries and taps rows through the helpers say, type and
 * tapRow. Tapping a result opens a ContainerActivity; chatArguments reads the arguments of its
 * MergeGroupChatFragment, and back drives the Robolectric controllers to return to the search
 * page. tearDown stops the servers and clears SGroupManager, so its group state does not carry
 * into the next test.
 */
package com.android.steadywork.ui.fragment.message

import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.android.steadywork.AppHost
import com.android.steadywork.R
import com.android.steadywork.app.manger.SGroupManager
import com.android.steadywork.ui.activity.ContainerActivity
import com.android.steadywork.ui.fragment.chat.ME
import com.android.steadywork.ui.fragment.chat.MergeGroupChatFragment
import com.android.steadywork.ui.fragment.chat.userGroup
import com.android.steadywork.ui.fragment.chat.pickInLastDialog
import com.android.steadywork.viewWithText
import com.im.imsdk.message.FileElement
import com.im.imsdk.message.Message
import com.im.imsdk.message.MessageBaseElement.TYPE_FILE
import com.im.imsdk.message.MessageBaseElement.TYPE_TEXT
import com.im.imsdk.message.TextElement
import com.im.imsdk.server.ImServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** The message search, opened from the message tab's search icon. */
@RunWith(RobolectricTestRunner::class)
class MessageSearchTest {

    private val host = AppHost()

    @After
    fun tearDown() {
        host.stopServers()
        SGroupManager.clear()
    }

    /** On the main screen, the message tab's search icon tapped: the search page, its home shown after its lazy load. */
    private fun openSearch(): FragmentActivity {
        host.top()!!.findViewById<View>(R.id.ivSearch)!!.performClick()
        host.idle()
        val search = host.follow() as ContainerActivity
        // 400 ms of clock time is advanced so the page's delayed load has run before the caller
        // reads it.
        host.advance(400)
        return search
    }

    private fun Activity.type(text: String) {
        findViewById<EditText>(R.id.editText)!!.setText(text)
        host.idle()
    }

    /** [sender] says [text] in the chat [groupId] of tenant 1 at [time] (seconds). */
    private fun say(groupId: String, text: String, time: Long, sender: String = "ann") {
        // The timestamp is in seconds and sets the order of the chats in the results.
        ImServer.getInstance().deliver(Message.create(groupId, 1, TYPE_TEXT, TextElement().apply { this.text = text }).apply { this.sender = sender; timestamp = time })
    }

    /** Taps the row showing [text] in a list. */
    private fun Activity.tapRow(text: String) {
        // Unlike tapConversation's search, views that are not visible are skipped, so a hidden
        // list under the results cannot be tapped by mistake.
        fun find(view: View): View? = when {
            view.visibility != View.VISIBLE -> null
            view is android.widget.TextView && view.text.toString() == text -> view
            view is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        // The search starts at the window's decor view, which covers the whole page. The `!!`
        // fails when the text is absent, and the tap goes to the RecyclerView row that holds the
        // text.
        generateSequence(find(window.decorView)!!) { it.parent as? View }.first { it.parent is RecyclerView }.performClick()
        host.idle()
    }

    @Test
    fun theSearchHomeListsRecentChatsAndGroupsAndTheBoxSwitchesToResults() {
        val server = host.startServers()
        // The single chat between the app's user and bob is created on the IM server; its group id
        // is then attached to the backend contact as imGroupId.
        val bob = ImServer.getInstance().addUser("bob", 1, "Bob", "").let { ImServer.getInstance().getOrCreateSingleChat(1, ME, "bob").groupId }
        server.chat.addContact(8, "bob", 1, ME, "Bob").addProperty("imGroupId", bob)
        server.userGroup("design", "Design")
        server.userGroup("ops", "Ops")
        server.chat.addGroup("files-1", 1, 11, "")
        host.launchMain()
        // The timestamps 100, 200 and 300 make "design" newer than "ops", which sets their order
        // in the recent groups list.
        say("ops", "older", 100)
        say("design", "newer", 200)
        say(bob, "hi", 300, "bob")

        val search = openSearch()
        val texts = host.visibleTexts(search)
        assertTrue(texts.containsAll(listOf("Recent chats", "Bob", "Recent groups", "File Transfer Assistant")))
        // Recent groups are ordered newest first, so Design must come before Ops.
        assertTrue(texts.indexOf("Design") < texts.indexOf("Ops"))

        // A query that matches nothing replaces the home lists, so their section titles disappear.
        search.type("zzz")
        assertFalse("Recent groups" in host.visibleTexts(search))
        // The clear icon empties the box and brings the home lists back.
        search.findViewById<View>(R.id.ivClear)!!.performClick()
        host.idle()
        assertEquals("", search.findViewById<EditText>(R.id.editText)!!.text.toString())
        assertTrue("Recent groups" in host.visibleTexts(search))

        search.tapRow("Design")
        val chat = host.follow() as ContainerActivity
        assertTrue(chat.supportFragmentManager.fragments.any { it is MergeGroupChatFragment })
    }

    /** Back from the page on top to the one under it. */
    private fun back() {
        val top = host.top()!!
        top.finish()
        // Finishing alone does not move the lifecycle forward, so the finished page is paused,
        // stopped and destroyed, and the page now on top is restarted and resumed. last picks the
        // newest controller for each activity.
        host.controllers.last { it.get() === top }.pause().stop().destroy()
        host.controllers.last { it.get() === host.top() }.restart().resume()
        host.idle()
    }

    /** The page's chat page, once opened from the search. */
    private fun chatArguments(): android.os.Bundle {
        val chat = host.follow() as ContainerActivity
        // single fails the test unless exactly one chat fragment is present.
        return chat.supportFragmentManager.fragments.single { it is MergeGroupChatFragment }.requireArguments()
    }

    @Test
    fun eachKindOfResultOpensWhatItNames() {
        val server = host.startServers()
        server.chat.addContact(7, "carol", 1, ME, "Carol")
        // A group whose memberStatus is 3 is expected to refuse to open and show a toast instead.
        server.chat.addGroup("left", 1, 1, "Design review").addProperty("memberStatus", 3)
        server.userGroup("studio", "Design studio")
        server.userGroup("hr", "HR")
        // an assistant in each enterprise: search shows them as one row, which opens the first enterprise's
        server.chat.addGroup("files-2", 2, 11, "")
        server.chat.addGroup("files-1", 1, 11, "")
        host.launchMain()
        say("hr", "the design brief", 100)
        val search = openSearch()

        search.type("design")
        // Message hits arrive asynchronously, so the test waits for the message row before tapping
        // anything.
        assertTrue(host.waitUntil { search.viewWithText("the design brief") != null })
        search.tapRow("Design review")
        // visibleTexts lists toasts as well, prefixed "Toast: ", and the newest one comes last.
        assertEquals("Toast: You are no longer in this group", host.visibleTexts(search).last())
        search.tapRow("Design studio")
        assertEquals("studio", chatArguments().getString("groupId"))
        back()
        search.tapRow("the design brief")
        assertEquals("hr", chatArguments().getString("groupId"))
        back()

        search.type("carol")
        assertTrue(host.waitUntil { search.viewWithText("Carol") != null })
        search.tapRow("Carol")
        // The contact's chat opens asynchronously, so the wait ends once a page other than the
        // search is on top.
        assertTrue(host.waitUntil { host.top() !== search })
        // The chat must be opened with whatever imGroupId the server holds for its only contact.
        assertEquals(server.chat.contacts.single()["imGroupId"].asString, (host.top() as ContainerActivity).supportFragmentManager.fragments
            .single { it is MergeGroupChatFragment }.requireArguments().getString("groupId"))

        back()
        search.type("transfer")
        // The assistant is listed in the Applications section, so the wait lasts until that
        // section is shown.
        assertTrue(host.waitUntil { search.viewWithText("Applications") != null })
        search.tapRow("File Transfer Assistant")
        val assistant = chatArguments()
        // Although the tenant 2 assistant was added first, the opened chat must be `files-1` with
        // tenant 1.
        assertEquals("files-1", assistant.getString("groupId"))
        assertEquals(1, assistant.getInt("myTenantId"))
    }

    @Test
    fun aChatWithManyHitsOpensItsRecords() {
        host.startServers().userGroup("ops", "Ops")
        host.launchMain()
        say("ops", "budget draft", 100)
        say("ops", "weather", 150)
        say("ops", "final budget", 200)
        // A file message is added at time 300, to be found later under the file tab.
        ImServer.getInstance().deliver(Message.create("ops", 1, TYPE_FILE, FileElement().apply { fileName = "plan.pdf" }).apply { sender = "ann"; timestamp = 300 })
        val search = openSearch()
        search.type("budget")
        // Two text hits in one chat collapse into a single row giving their count; "weather" does
        // not match.
        assertTrue(host.waitUntil { search.viewWithText("2 related messages") != null })
        search.tapRow("2 related messages")

        val records = host.follow() as ContainerActivity
        assertTrue(records.supportFragmentManager.fragments.any { it is MessageSearchRecordFragment })
        val texts = host.visibleTexts(records)
        // Records are listed newest first, so "final budget" (200) must appear at a valid index
        // before "budget draft" (100).
        assertTrue(texts.indexOf("final budget") in 0 until texts.indexOf("budget draft"))
        assertFalse("weather" in texts)
        // The file tab shows only file messages, so text hits disappear and the file name appears.
        records.findViewById<View>(R.id.tvFile)!!.performClick()
        host.idle()
        assertTrue("plan.pdf" in host.visibleTexts(records))
        assertFalse("final budget" in host.visibleTexts(records))
        records.tapRow("plan.pdf")
        assertEquals("ops", chatArguments().getString("groupId"))
    }

    @Test
    fun theRecordsNarrowToOneMemberAndToOneDay() {
        // The Calendar uses the default time zone, and month index 2 is the third month because
        // Calendar counts months from 0. The result is converted from milliseconds to seconds to
        // match say.
        fun at(day: Int, hour: Int) = java.util.Calendar.getInstance().apply { set(2026, 2, day, hour, 0, 0) }.timeInMillis / 1000
        host.startServers().userGroup("ops", "Ops")
        host.launchMain()
        say("ops", "budget draft", at(2, 10))
        // This message is sent by the app's own user; the others come from the default sender.
        say("ops", "budget final", at(3, 9), ME)
        say("ops", "budget v2", at(3, 15))
        val search = openSearch()
        search.type("budget")
        assertTrue(host.waitUntil { search.viewWithText("3 related messages") != null })
        search.tapRow("3 related messages")
        val records = host.follow() as ContainerActivity

        records.findViewById<View>(R.id.tvGroupMembers)!!.performClick()
        assertTrue(host.waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        val members = (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).listView.adapter
        // The member row whose adapter item reads as the wanted name is picked by its index.
        host.pickInLastDialog((0 until members.count).single { members.getItem(it).toString() == "Ann" })
        // The member filter keeps only that member's two messages, newest first.
        assertEquals(listOf("budget v2", "budget draft"), host.visibleTexts(records).filter { it.startsWith("budget") })

        records.findViewById<View>(R.id.tvDate)!!.performClick()
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply {
            updateDate(2026, 2, 3)
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        host.idle()
        // Both senders' messages from that day are shown, so picking a day replaces the member
        // filter rather than narrowing it further.
        assertEquals(listOf("budget v2", "budget final"), host.visibleTexts(records).filter { it.startsWith("budget") })
    }
}
