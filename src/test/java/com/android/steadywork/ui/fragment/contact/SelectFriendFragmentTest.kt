/*
 * Opens the settings of a one-to-one chat with Cat, whose add button leads to
 * SelectFriendFragment, and checks the friend picker. Cat comes pre-checked, and rows sit under
 * letter headers that a matching index bar mirrors. Picking Dan adds a second entry to the header
 * strip. Next then creates a group whose IM server members are the user, Cat and Dan, and opens
 * its chat.
 */
package com.android.steadywork.ui.fragment.contact

import android.view.View
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import com.android.steadywork.AppHost
import com.android.steadywork.ui.fragment.chat.ME
import com.android.steadywork.R
import com.android.steadywork.ui.fragment.chat.MergeGroupChatFragment
import com.android.steadywork.ui.fragment.chat.openChatSettings
import com.android.steadywork.ui.fragment.me.page
import com.im.imsdk.conversation.ConversationManager
import com.im.imsdk.server.ImServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SelectFriendFragmentTest {

    private val host = AppHost()

    @After
    fun tearDown() = host.stopServers()

    /** The friend row named [name] in [list]. */
    private fun row(list: RecyclerView, name: String): CheckBox =
        (0 until list.childCount).map { list.getChildAt(it) }.filterIsInstance<CheckBox>().first { it.text == name }

    @Test
    fun aGroupWithTheChatsFriendAndAnotherPickedOne() {
        host.openChatSettings("cat", "Cat") {
            contact.add("cat", 1, "Cat")
            listOf("cat" to "Cat", "dan" to "Dan", "amy" to "Amy", "zw" to "张伟").forEachIndexed { i, (id, name) ->
                ImServer.getInstance().addUser(id, 1, name, "")
                // Contact ids run from 20 to 23, one for each friend in list order.
                chat.addContact(20L + i, id, 1, ME, name)
            }
        }
        // The add button may not be visible at once, so the test waits for it before tapping.
        host.waitUntil { host.top()!!.findViewById<View>(R.id.imgBtn)!!.visibility == View.VISIBLE }
        host.top()!!.findViewById<View>(R.id.imgBtn)!!.performClick()
        host.idle()
        assertTrue(host.follow()!!.page() is SelectFriendFragment)
        val list = host.top()!!.findViewById<RecyclerView>(R.id.rv_friends)!!
        // letters and friends: A, Amy, C, Cat (picked), D, Dan, Z, 张伟 (a Chinese name by its pinyin)
        assertEquals(8, list.adapter!!.itemCount)
        assertTrue(row(list, "Cat").isChecked)

        val bar = host.top()!!.findViewById<android.view.ViewGroup>(R.id.contact_indexBar)!!
        assertEquals(listOf("A", "C", "D", "Z"), (0 until bar.childCount).map { (bar.getChildAt(it) as android.widget.TextView).text.toString() })
        (0 until bar.childCount).map { bar.getChildAt(it) as android.widget.TextView }.first { it.text == "D" }.performClick()
        host.idle()
        row(list, "Dan").performClick()
        // The header strip holds the two picks, the pre-checked Cat and Dan.
        assertEquals(2, host.top()!!.findViewById<RecyclerView>(R.id.rv_header)!!.adapter!!.itemCount)

        host.top()!!.findViewById<View>(R.id.next)!!.performClick()
        assertTrue(host.waitUntil { host.follow()?.page() is MergeGroupChatFragment })
        val groupId = ConversationManager.getInstance().conversationList.first { it.groupType == 1 }.groupId
        // The member list starts with the user, then the chat's friend, then the added pick.
        assertEquals(listOf(ME, "cat", "dan"), ImServer.getInstance().getGroup(groupId, 1).members)
    }
}
