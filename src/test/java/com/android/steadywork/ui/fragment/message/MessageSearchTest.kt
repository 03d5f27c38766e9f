package com.android.steadywork.ui.fragment.message

import android.app.Activity
import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.android.steadywork.AppHost
import com.android.steadywork.R
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.manger.SGroupManager
import com.android.steadywork.data.model.bean.contact.ContactUserBean
import com.android.steadywork.data.model.bean.group.SGroupInfoBean
import com.android.steadywork.ui.activity.ContainerActivity
import com.android.steadywork.ui.activity.MainActivity
import com.android.steadywork.ui.fragment.chat.MergeGroupChatFragment
import com.android.steadywork.ui.fragment.chat.group
import com.android.steadywork.ui.fragment.chat.login
import com.android.steadywork.viewWithText
import com.im.imsdk.message.Message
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

/** The message search, opened from the message tab's search icon. */
@RunWith(RobolectricTestRunner::class)
class MessageSearchTest {

    private val host = AppHost().login()

    @After
    fun tearDown() {
        host.stopServers()
        SGroupManager.clear()
    }

    /** The app started, the message tab's search icon tapped: the search page, its home shown after its lazy load. */
    private fun openSearch(): FragmentActivity {
        host.startServers()
        host.launchApp()
        assertTrue(host.waitUntil { host.top() is MainActivity })
        host.top()!!.findViewById<View>(R.id.ivSearch)!!.performClick()
        host.idle()
        val search = host.follow() as ContainerActivity
        host.advance(400)
        return search
    }

    private fun Activity.type(text: String) {
        findViewById<EditText>(R.id.editText)!!.setText(text)
        host.idle()
    }

    /** [sender] says [text] in the chat [groupId] of tenant 1 at [time] (seconds). */
    private fun say(groupId: String, text: String, time: Long, sender: String = "ann") {
        ImServer.getInstance().deliver(Message.create(groupId, 1, TYPE_TEXT, TextElement().apply { this.text = text }).apply { this.sender = sender; timestamp = time })
    }

    /** Taps the row showing [text] in a list. */
    private fun Activity.tapRow(text: String) {
        generateSequence(viewWithText(text)!!) { it.parent as? View }.first { it.parent is RecyclerView }.performClick()
        host.idle()
    }

    @Test
    fun theSearchHomeListsRecentChatsAndGroupsAndTheBoxSwitchesToResults() {
        val bob = ImServer.getInstance().addUser("bob", 1, "Bob", "").let { ImServer.getInstance().getOrCreateSingleChat(1, "me", "bob").groupId }
        appViewModel.saveContactUserInfo(ContactUserBean().apply { imUserId = "bob"; myTenantId = 1; tenantId = 1; nickName = "Bob"; imGroupId = bob }, false)
        group("design", "Design")
        group("ops", "Ops")
        SGroupManager.savaSGroupInfo(SGroupInfoBean().apply { groupId = "files-1"; tenantId = 1; groupType = 11 })
        say("ops", "older", 100)
        say("design", "newer", 200)
        say(bob, "hi", 300, "bob")

        val search = openSearch()
        val texts = host.visibleTexts(search)
        assertTrue(texts.containsAll(listOf("Recent chats", "Bob", "Recent groups", "File Transfer Assistant")))
        assertTrue(texts.indexOf("Design") < texts.indexOf("Ops"))

        search.type("zzz")
        assertFalse("Recent groups" in host.visibleTexts(search))
        search.findViewById<View>(R.id.ivClear)!!.performClick()
        host.idle()
        assertEquals("", search.findViewById<EditText>(R.id.editText)!!.text.toString())
        assertTrue("Recent groups" in host.visibleTexts(search))

        search.tapRow("Design")
        val chat = host.follow() as ContainerActivity
        assertTrue(chat.supportFragmentManager.fragments.any { it is MergeGroupChatFragment })
    }
}
