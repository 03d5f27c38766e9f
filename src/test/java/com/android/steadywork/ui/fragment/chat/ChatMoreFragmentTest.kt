/*
 * Tests the settings page of a one-to-one chat, reached through the chat's More. openChatSettings
 * builds that state in order: the IM user and the single chat come first, then the app launches
 * with the caller's server setup, then a message from that user arrives so the conversation can be
 * opened and More tapped. switchIn finds the switch inside a settings row by walking its views
 * depth-first. Both helpers are internal, so other tests in the module can reach the same page.
 */
package com.android.steadywork.ui.fragment.chat

import android.view.View
import android.widget.CompoundButton
import backend.BackendServer
import com.android.steadywork.AppHost
import com.android.steadywork.R
import com.android.steadywork.ui.fragment.me.page
import com.im.imsdk.conversation.ConversationManager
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

/** The first switch inside [view] (a UniversalIconTextItemView row). */
internal fun switchIn(view: View): CompoundButton? = view as? CompoundButton
    ?: (view as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { switchIn(g.getChildAt(it)) } }

/**
 * The app up, with [setup] done on the servers, and a one-to-one chat with [imUserId] ([name]) on the IM server; a
 * message from them, then their conversation tapped and the chat's settings opened through More. Returns the chat.
 */
internal fun AppHost.openChatSettings(imUserId: String, name: String, setup: BackendServer.() -> Unit = {}): String {
    // The IM user has to exist before the single chat with ME can be found or created.
    ImServer.getInstance().addUser(imUserId, 1, name, "")
    val groupId = ImServer.getInstance().getOrCreateSingleChat(1, ME, imUserId).groupId
    launchMainWith(setup)
    // A message from the other person is delivered so the conversation can be opened by name.
    deliver(groupId, TYPE_TEXT, TextElement().apply { text = "Hi" }, imUserId)
    // The assert stops the caller early if More led somewhere other than ChatMoreFragment.
    assertTrue(tapMore(openConversation(name)).page() is ChatMoreFragment)
    return groupId
}

@RunWith(RobolectricTestRunner::class)
class ChatMoreFragmentTest {

    private val host = AppHost()

    @After
    fun tearDown() = host.stopServers()

    /**
     * Reads from whichever activity is on top; the !! fails the test when the view is not there.
     */
    private fun <T : View> view(id: Int): T = host.top()!!.findViewById(id)!!

    @Test
    fun settingsOfAOneToOneChatReachTheConversationAndTheServer() {
        // The contact is given a phone number on the server, which the phone row is expected to
        // show.
        val groupId = host.openChatSettings("ann", "Ann") { contact.add("ann", 1, "Ann").phone = "5550100" }
        val server = host.server!!
        // Waits for the phone row, then checks that the post row is hidden and the create-group
        // icon is shown.
        assertTrue(host.waitUntil { view<View>(R.id.viewPhone).visibility == View.VISIBLE })
        assertEquals(View.GONE, view<View>(R.id.viewPost).visibility)
        assertEquals(View.VISIBLE, view<View>(R.id.imgBtn).visibility)

        switchIn(view(R.id.setTop))!!.performClick()
        switchIn(view(R.id.doNotDisturb))!!.performClick()
        host.idle()
        val conversation = ConversationManager.getInstance().getConversation(groupId, 1)
        // Both switches reach the local conversation, and starring is left off.
        assertTrue(conversation.isTop && conversation.isNoDisturb && !conversation.isStar)
        assertTrue(switchIn(view(R.id.setTop))!!.isChecked)

        view<View>(R.id.viewReport).performClick()
        // The report counts only once the server has one aimed at "ann".
        assertTrue(host.waitUntil { server.contact.reports.any { it.targetId == "ann" } })

        assertLabelReadable(view(R.id.btnDeleteFriend))
        view<View>(R.id.btnDeleteFriend).performClick()
        // Deleting the friend closes the settings page, removes "ann_1" from the server's friends
        // and removes the local conversation.
        assertTrue(host.waitUntil { host.top()!!.page() !is ChatMoreFragment })
        assertFalse("ann_1" in server.contact.friends)
        assertEquals(null, ConversationManager.getInstance().getConversation(groupId, 1))
    }

    @Test
    fun theCreateGroupIconHidesForAFriendWhoLeft() {
        // With the contact's workStatus set to 2 on the server, the create-group icon is expected
        // to hide.
        host.openChatSettings("bob", "Bob") { contact.add("bob", 1, "Bob").workStatus = 2 }
        assertTrue(host.waitUntil { view<View>(R.id.imgBtn).visibility == View.GONE })
    }
}
