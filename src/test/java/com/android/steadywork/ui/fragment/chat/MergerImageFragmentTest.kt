/*
 * Drives the chat media picker end to end on Robolectric. An AppHost boots the app with an Ops
 * group, four file messages are delivered to it, and the test walks group settings, chat history
 * and Images & videos to reach MergerImageFragment. The grid and its selection counter are then
 * checked while picks toggle on and off. A delete is checked against both the grid and the message
 * store.
 */
package com.android.steadywork.ui.fragment.chat

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.android.steadywork.AppHost
import com.android.steadywork.R
import com.android.steadywork.ui.fragment.me.page
import com.android.steadywork.ui.fragment.message.MessageSearchRecordFragment
import com.im.imsdk.message.FileElement
import com.im.imsdk.message.MessageBaseElement.TYPE_FILE
import com.im.imsdk.message.MessageCenter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A chat's images and videos, opened from its settings' history, then the records' Images & videos. */
@RunWith(RobolectricTestRunner::class)
class MergerImageFragmentTest {

    private val host = AppHost()

    @After
    fun tearDown() = host.stopServers()

    @Test
    fun picksAreCountedAndDeleteRemovesThem() {
        host.launchMainWith { userGroup("ops", "Ops") }
        // Only 3 of these 4 files are expected in the grid.
        listOf("a.jpg", "b.png", "clip.mp4", "plan.pdf").forEach { deliver("ops", TYPE_FILE, FileElement().apply { fileName = it }) }
        host.openGroupSettings("Ops")
        host.top()!!.findViewById<View>(R.id.bvHistory)!!.performClick()
        host.idle()
        assertTrue(host.follow()!!.page() is MessageSearchRecordFragment)
        host.top()!!.findViewById<View>(R.id.tvImgVideo)!!.performClick()
        host.idle()
        val page = host.follow()!!
        assertTrue(page.page() is MergerImageFragment)
        val grid = page.findViewById<RecyclerView>(R.id.rv_image)!!
        val count = page.findViewById<TextView>(R.id.tv_select_number)!!
        assertEquals(3, grid.adapter!!.itemCount)
        assertEquals("0 selected", count.text.toString())

        grid.getChildAt(0).performClick()
        grid.getChildAt(1).performClick()
        grid.getChildAt(2).performClick()
        // Items are tapped as 0, 1, 2, then 1 again. The second tap on item 1 clears its pick,
        // which leaves items 0 and 2 and the text "2 selected".
        grid.getChildAt(1).performClick()
        host.idle()
        assertEquals("2 selected", count.text.toString())

        page.findViewById<View>(R.id.btn_delete)!!.performClick()
        host.idle()
        assertEquals(1, grid.adapter!!.itemCount)
        assertEquals("0 selected", count.text.toString())
        // Delete marks the two picked messages as deleted in MessageCenter and leaves 1 item in
        // the grid, with the counter back at 0.
        assertEquals(2, MessageCenter.getInstance().getMessages("ops", 1).count { it.isDeleted })
    }
}
