/*
 * Robolectric test of the Messages tab's conversation list. It seeds the in-process ImServer with
 * a user and a group before the app starts, then pushes text messages into that group. It checks
 * that the newest text and the unread badge update as messages arrive, and that opening the chat
 * through tapConversation shows the group chat page and clears its unread count. tapConversation
 * is shared with other test files.
 */
package com.android.steadywork.ui.fragment.message

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.android.steadywork.AppHost
import com.android.steadywork.R
import com.android.steadywork.ui.fragment.chat.ME
import com.android.steadywork.ui.fragment.chat.MergeGroupChatFragment
import com.android.steadywork.ui.fragment.me.page
import com.android.steadywork.viewWithText
import com.im.imsdk.conversation.ConversationManager
import com.im.imsdk.message.Message
import com.im.imsdk.message.TextElement
import com.im.imsdk.server.ImServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Taps the row of the Messages tab's conversation list that shows [text]; returns the chat page it opens. */
internal fun AppHost.tapConversation(main: Activity, text: String): Activity {
    // This is a depth-first search over the view tree; it returns the first TextView, in child
    // order, whose text equals the given text.
    fun find(view: View): View? = if (view is TextView && view.text.toString() == text) view
        else (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
    val list = main.findViewById<View>(R.id.conversationLayout)!!
    // check throws IllegalStateException when the text never shows up within waitUntil's time.
    check(waitUntil { find(list) != null })
    // The walk climbs from the matched TextView through its parents and stops at the view whose
    // parent is the RecyclerView, which is the row item that handles clicks. first throws if no
    // such ancestor exists.
    generateSequence(find(list)) { it.parent as? View }.first { it.parent is RecyclerView }.performClick()
    idle()
    return follow()!!
}

@RunWith(RobolectricTestRunner::class)
class MessageFragmentTest {

    private val host = AppHost()

    @After
    fun tearDown() = host.stopServers()

    private fun deliver(group: String, text: String) {
        // Each message goes to tenant 1 and is sent by the seeded user, so it counts as unread for
        // the app's user.
        ImServer.getInstance().deliver(Message.create(group, 1, TextElement.TYPE, TextElement().apply { this.text = text }).apply { sender = "amy" })
    }

    @Test
    fun theMessageTabListsConversationsWithUnreadCountsAndATapOpensTheChat() {
        val server = ImServer.getInstance()
        // The user and the group must exist on the IM server before the servers start and the app
        // logs in.
        server.addUser("amy", 1, "Amy", null)
        server.createGroup("design", 1, 1, "Design", null, ME, "amy")
        host.startServers()
        val main = host.launchMain()
        // Pushed to one of the user's groups, once the app knows the user.
        deliver("design", "first draft")
        deliver("design", "second draft")
        assertTrue(host.waitUntil { main.viewWithText("second draft") != null })
        // Two delivered messages should show an unread badge of 2.
        assertTrue(main.viewWithText("2") != null)

        deliver("design", "final")
        host.idle()
        // A third message raises the badge to 3 without reopening anything.
        assertTrue(main.viewWithText("3") != null)
        // The chat page as the app opens a chat: its title bar with the group's name and More.
        val chat = host.tapConversation(main, "final")
        assertTrue(chat.page() is MergeGroupChatFragment)
        assertTrue(host.visibleTexts(chat).containsAll(listOf("Design", "More")))
        assertTrue(host.waitUntil { chat.viewWithText("final") != null })
        // Opening the chat must reset the conversation's unread count to zero.
        assertEquals(0, ConversationManager.getInstance().getConversation("design", 1).unreadCount)
    }
}
