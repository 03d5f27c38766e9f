/*
 * Opens the settings page of two kinds of chat from their chat pages: the file transfer
 * assistant's and an application's notice chat. Each page's switches and entries are checked
 * against the conversation state kept in ConversationManager, or against the page that the tap
 * leads to. chatWithMessage sets up the group, delivers one message so the conversation shows on
 * the Messages tab, and returns the opened chat page.
 */
package com.android.steadywork.ui.fragment.chat

import android.view.View
import com.android.steadywork.AppHost
import com.android.steadywork.R
import com.android.steadywork.data.model.enums.ApplicationType
import com.android.steadywork.ui.activity.h5.WebH5Activity
import com.android.steadywork.ui.fragment.me.page
import com.android.steadywork.ui.fragment.message.MessageSearchRecordFragment
import com.android.steadywork.ui.fragment.message.NoticeMoreFragment
import com.im.imsdk.conversation.ConversationManager
import com.im.imsdk.message.MessageBaseElement.TYPE_TEXT
import com.im.imsdk.message.MessageCenter
import com.im.imsdk.message.TextElement
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The settings of the file transfer assistant's chat and of an application's notice chat, from their chat pages. */
@RunWith(RobolectricTestRunner::class)
class FileAssistantAndNoticeMoreTest {

    /**
     * A new AppHost for each test method, stopped again in tearDown.
     */
    private val host = AppHost()

    @After
    fun tearDown() = host.stopServers()

    /**
     * Looks the id up on whichever activity is on top at the time of the call, so its result
     * changes as pages open and close.
     */
    private fun <T : View> view(id: Int): T = host.top()!!.findViewById(id)!!

    /** The app up with the user's chat [groupId] ([name], of [groupType]) holding a message; its chat page, tapped on the Messages tab. */
    private fun chatWithMessage(groupId: String, name: String, groupType: Int): android.app.Activity {
        host.launchMainWith { userGroup(groupId, name, groupType) }
        // Without a message the conversation would not show on the Messages tab for
        // openConversation to tap.
        deliver(groupId, TYPE_TEXT, TextElement().apply { text = "Hello" })
        return host.openConversation(name)
    }

    @Test
    fun theFileAssistantsSettingsPinStarAndClearItsHistory() {
        // The group type is what makes its settings open FileAssistantMoreFragment.
        val chat = chatWithMessage("fa", "File transfer assistant", MergeGroupChatFragment.GROUP_TYPE_FILE_ASSISTANT)
        assertTrue(host.tapMore(chat).page() is FileAssistantMoreFragment)

        switchIn(view(R.id.viewTop))!!.performClick()
        switchIn(view(R.id.setStar))!!.performClick()
        view<View>(R.id.clearChatHistory).performClick()
        // Lets the switch and clear actions finish before the conversation state is read.
        host.idle()
        val conversation = ConversationManager.getInstance().getConversation("fa", 1)
        // Pin to top and star are on, while no-disturb, which was never touched, stays off.
        assertTrue(conversation.isTop && conversation.isStar && !conversation.isNoDisturb)
        // Clearing history removes the "Hello" message too, leaving none in tenant 1.
        assertEquals(0, MessageCenter.getInstance().getMessages("fa", 1).size)

        view<View>(R.id.searchChatHistory).performClick()
        host.idle()
        assertTrue(host.follow()!!.page() is MessageSearchRecordFragment)
    }

    @Test
    fun aNoticeChatsSettingsMuteItAndOpenTheApplication() {
        // This page's More entry has the id rightText, not the page_title_right_text that tapMore
        // clicks, so the tap is done by hand.
        chatWithMessage("Approval", "Approvals", MergeGroupChatFragment.GROUP_TYPE_APPLICATION)
            .findViewById<View>(R.id.rightText)!!.performClick()
        host.idle()
        assertTrue(host.follow()!!.page() is NoticeMoreFragment)
        // The settings page shows the chat's name.
        assertTrue(host.visibleTexts().contains("Approvals"))

        switchIn(view(R.id.doNotDisturb))!!.performClick()
        host.idle()
        // Muting is checked both in the stored conversation and in the switch's state after the
        // change.
        assertTrue(ConversationManager.getInstance().getConversation("Approval", 1).isNoDisturb)
        assertTrue(switchIn(view(R.id.doNotDisturb))!!.isChecked)

        // the approvals application, as the workspace opens it
        assertLabelReadable(view(R.id.btnEnterApp))
        view<View>(R.id.btnEnterApp).performClick()
        host.idle()
        val app = host.follow() as WebH5Activity
        // Both extras default to 0 when missing, so an intent without them fails these checks.
        assertEquals(ApplicationType.Approval.type, app.intent.getIntExtra(WebH5Activity.EXTRA_APPLICATION_TYPE, 0))
        // The tenant passed on is the group's tenant, 1.
        assertEquals(1, app.intent.getIntExtra(WebH5Activity.EXTRA_TENANT_ID, 0))
    }
}
