package com.android.steadywork.ui.fragment.chat

import android.view.View
import android.widget.CompoundButton
import com.android.steadywork.AppHost
import com.android.steadywork.R
import com.android.steadywork.ui.fragment.me.page
import com.im.imsdk.conversation.ConversationManager
import com.im.imsdk.group.GroupKey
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

/** The one-to-one chat of the user and [imUserId] ([name]), as the app keeps it after starting it from a contact. */
internal fun singleChat(imUserId: String, name: String): String {
    ImServer.getInstance().addUser(imUserId, 1, name, "")
    val chat = ImServer.getInstance().getOrCreateSingleChat(1, ME, imUserId)
    ConversationManager.getInstance().createConversation(GroupKey(chat.groupId, ME, 1), name, "", 0, imUserId, false, null, null)
    return chat.groupId
}

/** The chat with [imUserId], then its settings through the title bar's More. */
internal fun AppHost.openChatSettings(imUserId: String, name: String): String {
    val groupId = singleChat(imUserId, name)
    openChat(groupId, name, 0).findViewById<View>(R.id.page_title_right_text)!!.performClick()
    idle()
    assertTrue(follow()!!.page() is ChatMoreFragment)
    return groupId
}

@RunWith(RobolectricTestRunner::class)
class ChatMoreFragmentTest {

    private val host = AppHost().login()

    @After
    fun tearDown() = host.stopServers()

    private fun <T : View> view(id: Int): T = host.top()!!.findViewById(id)!!

    private fun openSettings(imUserId: String, name: String) = host.openChatSettings(imUserId, name)

    @Test
    fun settingsOfAOneToOneChatReachTheConversationAndTheServer() {
        val server = host.startServers()
        server.contact.add("ann", 1, "Ann").phone = "5550100"
        val groupId = openSettings("ann", "Ann")
        assertTrue(host.waitUntil { view<View>(R.id.viewPhone).visibility == View.VISIBLE })
        assertEquals(View.GONE, view<View>(R.id.viewPost).visibility)
        assertEquals(View.VISIBLE, view<View>(R.id.imgBtn).visibility)

        switchIn(view(R.id.setTop))!!.performClick()
        switchIn(view(R.id.doNotDisturb))!!.performClick()
        host.idle()
        val conversation = ConversationManager.getInstance().getConversation(groupId, 1)
        assertTrue(conversation.isTop && conversation.isNoDisturb && !conversation.isStar)
        assertTrue(switchIn(view(R.id.setTop))!!.isChecked)

        view<View>(R.id.viewReport).performClick()
        assertTrue(host.waitUntil { server.contact.reports.any { it.targetId == "ann" } })

        view<View>(R.id.btnDeleteFriend).performClick()
        assertTrue(host.waitUntil { host.top()!!.page() !is ChatMoreFragment })
        assertFalse("ann_1" in server.contact.friends)
        assertEquals(null, ConversationManager.getInstance().getConversation(groupId, 1))
    }

    @Test
    fun theCreateGroupIconHidesForAFriendWhoLeft() {
        val server = host.startServers()
        server.contact.add("bob", 1, "Bob").workStatus = 2
        openSettings("bob", "Bob")
        assertTrue(host.waitUntil { view<View>(R.id.imgBtn).visibility == View.GONE })
    }
}
