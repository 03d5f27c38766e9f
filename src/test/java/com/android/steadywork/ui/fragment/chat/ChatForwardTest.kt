/*
 * Forwards a chat file from its file page and checks what lands on the IM server and how the
 * receiving chat shows it. forwardTo runs the shared path: the more button, the Forward entry of
 * the sheet that opens, then the named target in the picker. The tests then read the target
 * group's messages on ImServer, whose forwardSource must name the chat the file came from. The
 * receiving chat's rows show the origin arrow only for a source group the user may still see.
 */
package com.android.steadywork.ui.fragment.chat

import android.view.View
import com.android.steadywork.AppHost
import com.android.steadywork.R
import com.android.steadywork.app.appViewModel
import com.android.steadywork.viewWithText
import com.android.steadywork.ui.fragment.message.tapConversation
import com.im.imsdk.bean.message.ForwardSourceBean
import com.im.imsdk.conversation.ConversationManager
import com.im.imsdk.message.FileElement
import com.im.imsdk.message.Message
import com.im.imsdk.message.MessageBaseElement.TYPE_FILE
import com.im.imsdk.message.MessageBaseElement.TYPE_TEXT
import com.im.imsdk.message.TextElement
import com.im.imsdk.server.ImServer
import com.tencent.qcloud.tuikit.tuichat.component.file.FileViewActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Forwarding a chat file from its page to a person and to a group, and the forwarded message's origin. */
@RunWith(RobolectricTestRunner::class)
class ChatForwardTest {

    private val host = AppHost()

    @After
    fun tearDown() = host.stopServers()

    /** From the file page: more, Forward, then the target named [name] in the forward picker. */
    private fun forwardTo(page: FileViewActivity, name: String) {
        // The more button opens a dialog sheet, and idle lets it show before it is searched.
        page.findViewById<View>(R.id.iv_more)!!.performClick()
        host.idle()
        // The local find walks the sheet depth-first in child order and returns the first TextView
        // reading "Forward"; if none is found, the !! fails the test.
        ShadowDialog.getLatestDialog().window!!.decorView.let { sheet ->
            fun find(v: View): View? = if (v is android.widget.TextView && v.text == "Forward") v
                else (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
            find(sheet)!!.performClick()
        }
        val picker = host.follow()!!
        // The label itself may have no click listener, so the walk climbs its parents to the first
        // one that has one; first() throws when no ancestor is clickable.
        generateSequence(picker.viewWithText(name)) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        host.idle()
        // The page that the pick leads to is followed but not kept.
        host.follow()
    }

    @Test
    fun forwardToAPersonAndToAGroup() {
        // Bob is an IM user and a contact with no chat yet, which the first forward has to create.
        val main = host.launchMainWith {
            ImServer.getInstance().addUser("bob", 1, "Bob", "")
            chat.addContact(20, "bob", 1, ME, "Bob")
            userGroup("team", "Team")
            userGroup("design", "Design")
            // a group the user was removed from
            chat.addGroup("old", 1, 1, "Old team").addProperty("memberStatus", 3)
        }
        // Design gets "Hi" first, so in Design the forwarded plan.pdf is row 1 and old.pdf is row
        // 2.
        deliver("design", TYPE_TEXT, TextElement().apply { text = "Hi" })
        val url = ImServer.getInstance().putFile("/files/plan.pdf", ByteArray(10), null)
        deliver("team", TYPE_FILE, FileElement().apply { fileName = "plan.pdf"; fileUrl = url; fileSize = 10; uuid = "u1" })
        host.row(0, host.openConversation("Team")).findViewById<View>(R.id.msg_content_fl)!!.performClick()
        val page = host.follow() as FileViewActivity

        // To Bob, with whom there is no chat yet: the one-to-one chat is made first.
        forwardTo(page, "Bob")
        // The contact's imGroupId is set once the one-to-one chat exists; the !! fails the test if
        // it was not made.
        val bobChat = appViewModel.getContactUserInfo("bob", 1)!!.imGroupId!!
        assertNotNull(ConversationManager.getInstance().getConversation(bobChat, 1))
        // single() fails unless the forward is the only message in Bob's chat.
        val toBob = ImServer.getInstance().getGroup(bobChat, 1).messages.single()
        assertEquals(TYPE_FILE, toBob.elemType)
        assertTrue(toBob.isForward)
        assertEquals("Team", toBob.forwardSource.groupName)
        assertEquals("Forwarded", ShadowToast.getTextOfLatestToast())

        // To the Design group.
        forwardTo(page, "Design")
        // last() skips the "Hi" already in Design.
        val toDesign = ImServer.getInstance().getGroup("design", 1).messages.last()
        assertEquals(TYPE_FILE, toDesign.elemType)
        // The source is named by the group's id, "team", while the Bob check above uses its name.
        assertEquals("team", toDesign.forwardSource.groupId)
        // and, forwarded by Ann, a file from the group the user was removed from
        ImServer.getInstance().deliver(Message.create("design", 1, TYPE_FILE, FileElement().apply { fileName = "old.pdf"; uuid = "u2" }).apply {
            sender = "ann"; isForward = true; forwardSource = ForwardSourceBean().apply { tenantId = 1; groupId = "old"; groupType = 1; groupName = "Old team" }
        })

        // In Design the file shows where it came from; the origin opens while its group may be seen.
        host.tapConversation(main, "Design")
        val row = host.row(1)
        assertTrue(row.texts().containsAll(listOf("Forwarded message", "plan.pdf")))
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.forward_source_arrow)!!.visibility)
        // Tapping the origin of a group the user can still see opens a dialog, which is dismissed
        // before the next row is read.
        row.findViewById<View>(R.id.forward_source_layout)!!.performClick()
        host.idle()
        assertTrue(host.visibleTexts().contains("Steady Tech Team"))
        ShadowDialog.getLatestDialog().dismiss()

        // Row 2's source is the group the user was removed from, so its arrow is hidden.
        assertEquals(View.GONE, host.row(2).findViewById<View>(R.id.forward_source_arrow)!!.visibility)
    }

    @Test
    fun aForwardFromAChatOpenedFromSearchCarriesItsSource() {
        val main = host.launchMainWith {
            // Carol is a contact with no chat, so opening her from search has to create one on the
            // server.
            ImServer.getInstance().addUser("carol", 1, "Carol", "")
            chat.addContact(7, "carol", 1, ME, "Carol")
            userGroup("team", "Team")
        }
        deliver("team", TYPE_TEXT, TextElement().apply { text = "Hi" })
        // Carol, a contact hit of the message search: her chat is made on the server, then opens.
        main.findViewById<View>(R.id.ivSearch)!!.performClick()
        host.idle()
        val search = host.follow()!!
        // The clock moves 400 ms before the query is typed.
        host.advance(400)
        search.findViewById<android.widget.EditText>(R.id.editText)!!.setText("carol")
        assertTrue(host.waitUntil { search.viewWithText("Carol") != null })
        // The climb stops at the view whose parent is the RecyclerView, that is the list item,
        // which takes the tap.
        generateSequence(search.viewWithText("Carol")) { it.parent as? View }.first { it.parent is androidx.recyclerview.widget.RecyclerView }.performClick()
        // Waits until the search page is no longer on top, meaning Carol's chat has opened.
        assertTrue(host.waitUntil { host.top() !== search })
        // single() fails unless exactly one contact is on the server; its imGroupId is the chat
        // just made.
        val carolChat = host.server!!.chat.contacts.single()["imGroupId"].asString
        val url = ImServer.getInstance().putFile("/files/plan.pdf", ByteArray(10), null)
        // The file is delivered with "carol" as sender into that new chat.
        deliver(carolChat, TYPE_FILE, FileElement().apply { fileName = "plan.pdf"; fileUrl = url; fileSize = 10; uuid = "u1" }, "carol")
        host.row(0).findViewById<View>(R.id.msg_content_fl)!!.performClick()

        forwardTo(host.follow() as FileViewActivity, "Team")
        // The safe call makes a missing source read as null, which fails against Carol's chat id.
        assertEquals(carolChat, ImServer.getInstance().getGroup("team", 1).messages.last().forwardSource?.groupId)
    }
}
