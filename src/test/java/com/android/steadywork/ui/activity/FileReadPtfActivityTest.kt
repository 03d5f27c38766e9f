package com.android.steadywork.ui.activity

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.android.steadywork.AppHost
import com.android.steadywork.R
import com.android.steadywork.ui.fragment.chat.deliver
import com.android.steadywork.ui.fragment.chat.launchMainWith
import com.android.steadywork.ui.fragment.chat.openConversation
import com.android.steadywork.ui.fragment.chat.userGroup
import com.android.steadywork.ui.fragment.chat.row
import com.im.imsdk.message.FileElement
import com.im.imsdk.message.MessageBaseElement.TYPE_FILE
import com.im.imsdk.server.ImServer
import com.tencent.qcloud.tuikit.tuichat.component.file.FileViewActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A PDF sent in a chat, once downloaded, opens in the app's reader: its pages, title, back and more. */
@RunWith(RobolectricTestRunner::class)
class FileReadPtfActivityTest {

    private val host = AppHost()

    @After
    fun tearDown() = host.stopServers()

    /** A PDF of [pages] empty A4 pages. */
    private fun pdf(pages: Int): ByteArray {
        val objects = mutableListOf("<< /Type /Catalog /Pages 2 0 R >>", "")
        val kids = (0 until pages).map { "${objects.size + 1 + it} 0 R" }
        objects[1] = "<< /Type /Pages /Kids [${kids.joinToString(" ")}] /Count $pages >>"
        repeat(pages) { objects += "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] >>" }
        val out = StringBuilder("%PDF-1.4\n")
        val offsets = objects.mapIndexed { i, body -> out.length.also { out.append("${i + 1} 0 obj\n$body\nendobj\n") } }
        val xref = out.length
        out.append("xref\n0 ${objects.size + 1}\n0000000000 65535 f \n")
        offsets.forEach { out.append(String.format("%010d 00000 n \n", it)) }
        out.append("trailer\n<< /Size ${objects.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n")
        return out.toString().toByteArray()
    }

    @Test
    fun chatPdfOpensInTheReader() {
        // the app started; the user's group with Ann on the IM server and the backend
        host.launchMainWith { userGroup("team", "Team") }
        val content = pdf(3)
        val url = ImServer.getInstance().putFile("/files/plan.pdf", content, null)
        deliver("team", TYPE_FILE, FileElement().apply { fileName = "plan.pdf"; fileUrl = url; fileSize = content.size.toLong(); uuid = "plan.pdf" })
        val chat = host.openConversation("Team")
        host.row(0, chat).findViewById<View>(R.id.msg_content_fl)!!.performClick()
        val filePage = host.follow() as FileViewActivity
        // taps within 500 ms of the last one are dropped, and the last one may be another test's (ClickUtil is app-wide)
        host.advance(60_000)
        filePage.findViewById<TextView>(R.id.button_view)!!.performClick()
        val end = System.currentTimeMillis() + 30_000
        while (shadowOf(host.app).peekNextStartedActivity() == null && System.currentTimeMillis() < end) {
            host.idle()
            Thread.sleep(20)
        }

        // The system offers the app's reader for the PDF.
        val view = shadowOf(host.app).nextStartedActivity
        val reader = host.app.packageManager.resolveActivity(view, 0)!!.activityInfo
        assertEquals(FileReadPtfActivity::class.java.name, reader.name)
        val page = host.start(view.setClassName(host.app, reader.name)) as FileReadPtfActivity

        assertEquals("plan.pdf", page.findViewById<TextView>(R.id.tvTitle)!!.text.toString())
        val pages = page.findViewById<RecyclerView>(R.id.recyclerView)!!
        assertEquals(3, pages.adapter!!.itemCount)
        // the first page drawn to the list's width, A4's height to it
        val first = (pages.getChildAt(0) as android.widget.ImageView).drawable
        assertEquals(pages.width, first.intrinsicWidth)
        assertEquals(pages.width * 842.0 / 595, first.intrinsicHeight.toDouble(), 1.0)
        page.findViewById<View>(R.id.ivMore)!!.performClick()
        val chooser = shadowOf(host.app).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, (chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java))!!.action)
        page.findViewById<View>(R.id.ivBack)!!.performClick()
        assertTrue(page.isFinishing)
    }
}
