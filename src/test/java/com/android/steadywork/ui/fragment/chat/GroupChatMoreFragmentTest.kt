/*
 * Works the group chat's settings page, GroupChatMoreFragment, as the group owner, an admin, a
 * member, and a user who has left. groupWithChat launches the app with the group in place and one
 * message in it. openGroupSettings opens the chat, then its settings, and returns the chat page,
 * so a test can open settings again after finishing them. The page's state is checked in view
 * visibility and in the server's group object, which the tests also change directly to switch
 * roles. editIn is shared with other tests to find a dialog's text field.
 */
package com.android.steadywork.ui.fragment.chat

import android.app.Activity
import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.android.steadywork.AppHost
import com.android.steadywork.R
import com.android.steadywork.ui.fragment.me.page
import com.android.steadywork.ui.fragment.message.MessageSearchRecordFragment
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
import org.robolectric.shadows.ShadowDialog

/**
 * The app up with the group [groupId] (the user, "ann" and [others] in it, [owner] its owner) among the user's groups;
 * then a message in its conversation. Returns the group on the IM server.
 */
internal fun AppHost.groupWithChat(groupId: String, name: String, owner: String, vararg others: String): ImServer.Group {
    // The setup lambda runs inside launchMainWith, so group is assigned before it is returned
    // below.
    lateinit var group: ImServer.Group
    // The owner is set after createGroup, overriding whoever created it, so tests can make someone
    // other than the user the owner.
    launchMainWith { group = userGroup(groupId, name, 1, *others).also { it.owner = owner } }
    // Without a message the conversation would not show on the Messages tab.
    deliver(groupId, TYPE_TEXT, TextElement().apply { text = "Hello" })
    return group
}

/** The first text field inside [view]. */
internal fun editIn(view: View): EditText? = view as? EditText
    ?: (view as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { editIn(g.getChildAt(it)) } }

/** The group's chat page, tapped on the Messages tab, then its settings through More; returns the chat page. */
internal fun AppHost.openGroupSettings(name: String): Activity =
    openConversation(name).also { assertTrue(tapMore(it).page() is GroupChatMoreFragment) }

@RunWith(RobolectricTestRunner::class)
class GroupChatMoreFragmentTest {

    private val host = AppHost()

    @After
    fun tearDown() = host.stopServers()

    /**
     * Looks the id up on whichever activity is on top at the time of the call.
     */
    private fun <T : View> view(id: Int): T = host.top()!!.findViewById(id)!!

    @Test
    fun theOwnerSeesTheMembersRenamesTheGroupAndSetsTheConversation() {
        // Ten others, "u0" to "u9", plus the user and "ann", make twelve members.
        val group = host.groupWithChat("team", "Team", ME, *Array(10) { "u$it" })
        host.openGroupSettings("Team")
        // Before the list is expanded it shows 10 of the 12 members.
        assertTrue(host.waitUntil { view<RecyclerView>(R.id.rv_list).adapter!!.itemCount == 10 })
        assertEquals(View.VISIBLE, view<View>(R.id.tvAll).visibility)
        view<View>(R.id.tvAll).performClick()
        // After "all" is tapped, every one of the 12 members is listed.
        assertEquals(12, view<RecyclerView>(R.id.rv_list).adapter!!.itemCount)
        assertEquals(View.VISIBLE, view<View>(R.id.groupManager).visibility)
        assertEquals(View.VISIBLE, view<View>(R.id.scheduleDisbandGroup).visibility)

        view<View>(R.id.bvName).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        editIn(dialog.window!!.decorView)!!.setText("Team A")
        // The rename goes through the dialog's positive button; the server's group name must then
        // change.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(host.waitUntil { group.name == "Team A" })

        switchIn(view(R.id.setStar))!!.performClick()
        switchIn(view(R.id.setTop))!!.performClick()
        host.idle()
        val conversation = ConversationManager.getInstance().getConversation("team", 1)
        assertTrue(conversation.isStar && conversation.isTop && !conversation.isNoDisturb)

        view<View>(R.id.bvHistory).performClick()
        host.idle()
        assertTrue(host.follow()!!.page() is MessageSearchRecordFragment)
        // Closes the search page so that the settings page is on top again for the steps that
        // follow.
        host.top()!!.finish()
        host.idle()

        // the owner can't leave before handing the group on
        view<View>(R.id.button).performClick()
        host.idle()
        // Tapping leave as owner must leave the user in the group.
        assertTrue(ME in group.members)
    }

    @Test
    fun whatShowsFollowsTheRoleAndAMemberLeaves() {
        // The owner is "ann"; the members are the user, "ann" and "bob", three in all.
        val group = host.groupWithChat("team", "Team", "ann", "bob")
        // The user is made admin on the server before the page opens, so the first visit shows the
        // manager entry.
        group.admins += ME
        val chat = host.openGroupSettings("Team")
        assertTrue(host.waitUntil { view<View>(R.id.groupManager).visibility == View.VISIBLE })
        // The admin sees the manager entry but not the disband schedule.
        assertEquals(View.GONE, view<View>(R.id.scheduleDisbandGroup).visibility)
        host.top()!!.finish()
        host.idle()

        // The role is changed on the server between visits, and the page is reopened so it reads
        // the role again.
        group.admins -= ME
        assertTrue(host.tapMore(chat).page() is GroupChatMoreFragment)
        // "3" is the member count of the group.
        assertTrue(host.waitUntil { host.visibleTexts().contains("3") })
        assertEquals(View.GONE, view<View>(R.id.groupManager).visibility)
        assertLabelReadable(view(R.id.button))
        view<View>(R.id.button).performClick()
        // Leaving closes the settings page and removes the user from the server's member list.
        assertTrue(host.waitUntil { host.top()!!.page() !is GroupChatMoreFragment })
        assertFalse(ME in group.members)

        // no longer a member: a visitor's view, without leave, history, switches or pin to top
        assertTrue(host.tapMore(chat).page() is GroupChatMoreFragment)
        assertTrue(host.waitUntil { view<View>(R.id.button).visibility == View.GONE })
        // For a user who is no longer a member, the more layout, history, pin to top and bottom
        // divider are all hidden.
        assertEquals(listOf(View.GONE, View.GONE, View.GONE, View.GONE),
            listOf(R.id.moreViewLayout, R.id.bvHistory, R.id.setTop, R.id.dividerBottom).map { view<View>(it).visibility })
    }
}
