/*
 * Checks clearing chat history under Settings, Storage, Manage chat history. Two groups each get
 * one message and a 2048-byte file in their chat directory, and the page totals those files before
 * any records are cleared. Selecting all, confirming the dialog and waiting for the success toast
 * must empty the adapter, the messages and the chat file directories. It must also reset the
 * button label.
 */
package com.android.steadywork.ui.fragment.me

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.android.steadywork.AppHost
import com.android.steadywork.R
import com.android.steadywork.ui.adapter.me.ManageChatHistoryAdapter
import com.im.imsdk.message.Message
import com.im.imsdk.message.MessageCenter
import com.im.imsdk.message.TextElement
import com.im.imsdk.server.ImServer
import com.im.imsdk.utils.FileUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ChatHistoryManageFragmentTest {

    private val host = AppHost()

    @After
    fun tearDown() = host.stopServers()

    /**
     * Clicks, then runs the looper and host.follow before the next lookup through host.top.
     */
    private fun tap(id: Int) {
        host.top()!!.findViewById<View>(id)!!.performClick()
        host.idle()
        host.follow()
    }

    private fun text(id: Int) = host.top()!!.findViewById<TextView>(id)!!.text.toString()

    @Test
    fun clearingTheSelectedChatsDeletesTheirStorageAndShowsTheSuccessToast() {
        val server = ImServer.getInstance()
        server.addUser("amy", 1, "Amy", null)
        for (group in listOf("design", "sales")) {
            server.createGroup(group, 1, 1, group, null)
            server.deliver(Message.create(group, 1, TextElement.TYPE, TextElement().apply { text = "hello $group" }).apply { sender = "amy" })
            // Two files of 2048 bytes make 4096 bytes, which the page shows as "4 KB".
            FileUtil.getChatFileDir(group, 1).apply { mkdirs() }.resolve("plan.pdf").writeBytes(ByteArray(2048))
        }
        host.openSettings()
        tap(R.id.viewStorage)
        tap(R.id.tvManageChatHistory)
        assertEquals("4 KB", text(R.id.clearFilesSize))

        tap(R.id.clearRecordsRow)
        val adapter = host.top()!!.findViewById<RecyclerView>(R.id.recyclerView)!!.adapter as ManageChatHistoryAdapter
        assertEquals(2, adapter.data.size)
        tap(R.id.tvSelectAll)
        // Select all picks both chats. The clear button then counts them, and the select-all label
        // flips to its opposite.
        assertTrue(text(R.id.tvClearSelect).startsWith("Clear 2 ("))
        assertEquals("Unselect all", text(R.id.tvSelectAll))

        tap(R.id.tvClearSelect)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(host.waitUntil { host.top()!!.findViewById<View>(R.id.clearSuccessToast)!!.visibility == View.VISIBLE })
        assertTrue(text(R.id.clearSuccessMessage).startsWith("Cleared "))
        assertTrue(adapter.data.isEmpty())
        assertTrue(MessageCenter.getInstance().getMessages("design", 1).isEmpty())
        // Clearing removes the chat's file directory itself, not only the files inside it.
        assertFalse(FileUtil.getChatFileDir("sales", 1).exists())
        // With nothing selected, the button reads plain "Clear" again.
        assertEquals("Clear", text(R.id.tvClearSelect))
    }
}
