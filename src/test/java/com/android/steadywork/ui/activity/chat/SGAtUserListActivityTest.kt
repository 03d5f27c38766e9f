/*
 * Covers the @-mention picker that typing "@" in a group chat starts: its members grouped under
 * letter headers, its search, and the member id it returns. The list mixes one-letter header rows
 * with member rows. texts reads them back in order by casting every shown child to a TextView.
 * Each test waits for the adapter's item count before reading, then idles once more so the rows
 * are laid out.
 */
package com.android.steadywork.ui.activity.chat

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.android.steadywork.AppHost
import com.android.steadywork.ui.fragment.chat.ME
import com.android.steadywork.R
import com.android.steadywork.ui.fragment.chat.deliver
import com.android.steadywork.ui.fragment.chat.groupWithChat
import com.android.steadywork.ui.fragment.chat.launchMainWith
import com.android.steadywork.ui.fragment.chat.openConversation
import com.android.steadywork.ui.fragment.chat.userGroup
import com.im.imsdk.message.MessageBaseElement.TYPE_TEXT
import com.im.imsdk.message.TextElement
import com.im.imsdk.server.ImServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The @-mention picker's search, started by "@" typed in the group chat's input. */
@RunWith(RobolectricTestRunner::class)
class SGAtUserListActivityTest {

    private val host = AppHost()

    @After
    fun tearDown() = host.stopServers()

    private fun texts(list: RecyclerView) = (0 until list.childCount).map { (list.getChildAt(it) as TextView).text.toString() }

    @Test
    fun searchNarrowsTheMembersAndThePickGoesBackAsTheResult() {
        host.groupWithChat("team", "Team", ME, "bob", "bea")
        host.openConversation("Team").findViewById<EditText>(R.id.chat_input_text)!!.append("@")
        host.idle()
        val picker = host.follow() as SGAtUserListActivity
        val list = picker.findViewById<RecyclerView>(R.id.rv_friends)!!
        // Five items: the headers A and B plus the members Ann, BEA and BOB, each member under its
        // first letter.
        assertTrue(host.waitUntil { list.adapter!!.itemCount == 5 })
        host.idle()
        assertEquals(listOf("A", "Ann", "B", "BEA", "BOB"), texts(list))
        // The index bar's two children match the two header letters in the list.
        assertEquals(2, picker.findViewById<android.view.ViewGroup>(R.id.contact_indexBar)!!.childCount)

        // "bo" keeps BOB and its B header, so the match ignores case, since the name is stored in
        // upper case.
        picker.findViewById<EditText>(R.id.edit_text)!!.setText("bo")
        host.idle()
        assertEquals(listOf("B", "BOB"), texts(list))
        // Child 0 is now the B header, so child 1 is BOB's row. Its id, bob, comes back under
        // RESULT_IM_USER_ID.
        list.getChildAt(1).performClick()
        assertTrue(picker.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
        assertEquals("bob", shadowOf(picker).resultIntent.getStringExtra(SGAtUserListActivity.RESULT_IM_USER_ID))
    }

    @Test
    fun aChineseNamedMemberStandsUnderThePinyinLetter() {
        // The added member's name has no Latin letter, yet the list files it under Z, the first
        // letter of its pinyin reading.
        host.launchMainWith { userGroup("team", "Team", 1, "zw"); ImServer.getInstance().addUser("zw", 1, "张伟", "") }
        deliver("team", TYPE_TEXT, TextElement().apply { text = "Hello" })
        host.openConversation("Team").findViewById<EditText>(R.id.chat_input_text)!!.append("@")
        host.idle()
        val list = (host.follow() as SGAtUserListActivity).findViewById<RecyclerView>(R.id.rv_friends)!!
        // Four items here: headers A and Z with Ann and the new member.
        assertTrue(host.waitUntil { list.adapter!!.itemCount == 4 })
        host.idle()
        assertEquals(listOf("A", "Ann", "Z", "张伟"), texts(list))
    }
}
