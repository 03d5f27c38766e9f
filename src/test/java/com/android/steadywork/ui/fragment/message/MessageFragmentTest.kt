package com.android.steadywork.ui.fragment.message

import androidx.recyclerview.widget.RecyclerView
import com.android.steadywork.AppHost
import com.android.steadywork.ui.activity.ContainerActivity
import com.android.steadywork.ui.fragment.chat.ME
import com.android.steadywork.viewWithText
import com.im.imsdk.conversation.ConversationManager
import com.im.imsdk.message.Message
import com.im.imsdk.message.TextElement
import com.im.imsdk.server.ImServer
import com.tencent.qcloud.tuikit.tuichat.ui.page.TUIGroupChatFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MessageFragmentTest {

    private val host = AppHost()

    @After
    fun tearDown() = host.stopServers()

    private fun deliver(group: String, text: String) {
        ImServer.getInstance().deliver(Message.create(group, 1, TextElement.TYPE, TextElement().apply { this.text = text }).apply { sender = "amy" })
    }

    @Test
    fun theMessageTabListsConversationsWithUnreadCountsAndATapOpensTheChat() {
        val server = ImServer.getInstance()
        server.addUser("amy", 1, "Amy", null)
        server.createGroup("design", 1, 1, "Design", null, ME, "amy")
        host.startServers()
        val main = host.launchMain()
        // Pushed to one of the user's groups, once the app knows the user.
        deliver("design", "first draft")
        deliver("design", "second draft")
        assertTrue(host.waitUntil { main.viewWithText("second draft") != null })
        assertTrue(main.viewWithText("2") != null)

        deliver("design", "final")
        host.idle()
        assertTrue(main.viewWithText("3") != null)
        main.viewWithText("final")!!.let { generateSequence(it) { v -> v.parent as? android.view.View }.first { v -> v.parent is RecyclerView } }.performClick()
        host.idle()
        host.follow()
        val chat = host.top() as ContainerActivity
        assertTrue(chat.supportFragmentManager.fragments.any { it is TUIGroupChatFragment })
        assertTrue(host.waitUntil { chat.viewWithText("final") != null })
        assertEquals(0, ConversationManager.getInstance().getConversation("design", 1).unreadCount)
    }
}
