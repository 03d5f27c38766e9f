package com.android.steadywork.ui.fragment.contact

import android.view.View
import android.widget.EditText
import android.widget.TextView
import backend.ContactBackend
import com.android.steadywork.AppHost
import com.android.steadywork.R
import com.android.steadywork.ui.activity.ContainerActivity
import com.android.steadywork.ui.fragment.chat.MergeGroupChatFragment
import com.android.steadywork.ui.fragment.chat.login
import com.android.steadywork.ui.fragment.me.page
import com.im.imsdk.server.ImServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A person's friend-request card: the new-friends list and people search that open it are other issues', so the
 * card is opened as the start command opens a page, in ContainerActivity with the person's IM id.
 */
@RunWith(RobolectricTestRunner::class)
class AddFriendVerifyFragmentTest {

    private val host = AppHost().login()

    @After
    fun tearDown() = host.stopServers()

    private fun <T : View> view(id: Int): T = host.top()!!.findViewById(id)!!

    private fun openCard(imUserId: String) {
        ContainerActivity.openActivity(host.app, AddFriendVerifyFragment::class.java, android.os.Bundle().apply {
            putString(AddFriendVerifyFragment.KEY_IM_USER_ID, imUserId)
            putInt(AddFriendVerifyFragment.KEY_TENANT_ID, 1)
        })
        assertTrue(host.follow()!!.page() is AddFriendVerifyFragment)
        host.waitUntil { view<TextView>(R.id.btnSendMessage).text.isNotEmpty() }
    }

    @Test
    fun aWaitingRequestIsAcceptedAndTheFriendsChatOpens() {
        val server = host.startServers()
        ImServer.getInstance().addUser("fay", 1, "Fay", "")
        server.contact.applications["fay_1"] = ContactBackend.Application("fay", 1, "Fay", "Hello from Fay", true)
        openCard("fay")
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
    fun aStrangerGetsTheVerificationMessageAndADeletedRequestClosesTheCard() {
        val server = host.startServers()
        ImServer.getInstance().addUser("eve", 1, "Eve", "")
        openCard("eve")
        assertEquals(View.GONE, view<View>(R.id.btnCall).visibility)
        view<EditText>(R.id.etAuthenticationInformation).setText("I'm Me from Acme")
        view<View>(R.id.btnSendMessage).performClick()
        assertTrue(host.waitUntil { server.contact.applications["eve_1"]?.message == "I'm Me from Acme" })
        assertFalse(server.contact.applications["eve_1"]!!.toMe)

        host.top()!!.finish()
        server.contact.applications["gus_1"] = ContactBackend.Application("gus", 1, "Gus", "Hi", true)
        openCard("gus")
        view<View>(R.id.btnCall).performClick()
        assertTrue(host.waitUntil { host.top()?.page() !is AddFriendVerifyFragment })
        assertFalse("gus_1" in server.contact.applications)
    }
}
