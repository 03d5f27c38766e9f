package com.android.steadywork.ui.fragment.contact

import android.view.View
import android.widget.EditText
import android.widget.TextView
import backend.BackendServer
import backend.ContactBackend
import com.android.steadywork.AppHost
import com.android.steadywork.R
import com.android.steadywork.ui.fragment.chat.MergeGroupChatFragment
import com.android.steadywork.ui.fragment.chat.deliver
import com.android.steadywork.ui.fragment.chat.launchMainWith
import com.android.steadywork.ui.fragment.chat.openConversation
import com.android.steadywork.ui.fragment.chat.row
import com.android.steadywork.ui.fragment.chat.userGroup
import com.android.steadywork.ui.fragment.me.page
import com.android.steadywork.viewWithText
import com.im.imsdk.message.BusinessCardElement
import com.im.imsdk.message.MessageBaseElement.TYPE_BUSINESS_CARD
import com.im.imsdk.server.ImServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A person's friend-request card with their waiting request, as a chat opens it: their business card, their page,
 * then Add to contacts there (the new-friends list and people search are other issues'). A stranger's card and its
 * verification message: ChatPageTest's business card test.
 */
@RunWith(RobolectricTestRunner::class)
class AddFriendVerifyFragmentTest {

    private val host = AppHost()

    @After
    fun tearDown() = host.stopServers()

    private fun <T : View> view(id: Int): T = host.top()!!.findViewById(id)!!

    /** The app up with [setup] done on the servers; [name]'s business card in the Team chat (tapped on the Messages tab), then Add to contacts on their page. */
    private fun openCard(name: String, setup: BackendServer.() -> Unit) {
        host.launchMainWith { userGroup("team", "Team"); setup() }
        deliver("team", TYPE_BUSINESS_CARD, BusinessCardElement().apply { cardContent = """{"name":"$name","imUserId":"${name.lowercase()}"}""" })
        host.row(0, host.openConversation("Team")).findViewById<View>(R.id.msg_content_fl)!!.performClick()
        host.follow()!!.viewWithText("Add to contacts")!!.performClick()
        assertTrue(host.follow()!!.page() is AddFriendVerifyFragment)
        host.waitUntil { view<TextView>(R.id.btnSendMessage).text.isNotEmpty() }
    }

    @Test
    fun aWaitingRequestIsAcceptedAndTheFriendsChatOpens() {
        openCard("Fay") {
            ImServer.getInstance().addUser("fay", 1, "Fay", "")
            contact.applications["fay_1"] = ContactBackend.Application("fay", 1, "Fay", "Hello from Fay", true)
        }
        val server = host.server!!
        assertEquals("Hello from Fay", view<EditText>(R.id.etAuthenticationInformation).text.toString())
        assertEquals(View.VISIBLE, view<View>(R.id.btnCall).visibility)
        assertEquals(View.GONE, view<View>(R.id.viewSetUserAlias).visibility)

        view<View>(R.id.btnSendMessage).performClick()
        assertTrue(host.waitUntil { view<TextView>(R.id.btnSendMessage).text == "Send message" })
        assertTrue("fay_1" in server.contact.friends)
        assertEquals(listOf(View.VISIBLE, View.GONE, View.GONE), listOf(R.id.viewSetUserAlias, R.id.yzLayout, R.id.btnCall).map { view<View>(it).visibility })

        view<View>(R.id.btnSendMessage).performClick()
        assertTrue(host.waitUntil { host.follow()!!.page() is MergeGroupChatFragment })
    }

    @Test
    fun aRefusedRequestClosesTheCard() {
        openCard("Gus") { contact.applications["gus_1"] = ContactBackend.Application("gus", 1, "Gus", "Hi", true) }
        view<View>(R.id.btnCall).performClick()
        assertTrue(host.waitUntil { host.top()?.page() !is AddFriendVerifyFragment })
        assertFalse("gus_1" in host.server!!.contact.applications)
    }
}
