package com.android.steadywork.ui.fragment.chat

import android.app.Activity
import android.content.Intent
import android.widget.ProgressBar
import android.widget.TextView
import com.android.steadywork.AppHost
import com.android.steadywork.R
import com.im.imsdk.message.FileElement
import com.im.imsdk.message.MessageBaseElement.TYPE_FILE
import com.im.imsdk.server.ImServer
import com.tencent.qcloud.tuikit.tuichat.component.file.FileViewActivity
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Files sent in a chat: their page downloads them from the IM file server, resumes a paused one, opens them. */
@RunWith(RobolectricTestRunner::class)
class ChatFileTest {

    private val host = AppHost()
    private val content = ByteArray(200_000) { (it % 251).toByte() }

    private fun button(page: FileViewActivity) = page.findViewById<TextView>(R.id.button_view)!!

    private fun info(page: FileViewActivity) = page.intent.getSerializableExtra(FileViewActivity.BUNDLE_KEY) as FileViewActivity.FileViewInfo

    @After
    fun tearDown() = host.stopServers()

    /** Taps message [position] of [chat] (a file) and returns its file page. */
    private fun openFileMessage(chat: Activity, position: Int): FileViewActivity {
        host.row(position, chat).findViewById<android.view.View>(R.id.msg_content_fl)!!.performClick()
        return host.follow() as FileViewActivity
    }

    /** Taps the page's button a second later than anything before (taps within 500 ms of the last are dropped). */
    private fun tapButton(page: FileViewActivity) {
        host.advance(1_000)
        button(page).performClick()
    }

    /** Runs the main looper until the page shows [text] (the download runs on its own thread; a first local database opens slowly). */
    private fun waitForButton(page: FileViewActivity, text: String) {
        val end = System.currentTimeMillis() + 30_000
        while (button(page).text.toString() != text && System.currentTimeMillis() < end) {
            host.idle()
            Thread.sleep(20)
        }
        assertEquals(text, button(page).text.toString())
    }

    @Test
    fun downloadOpenAndResumeFiles() {
        host.launchMainWith { userGroup("team", "Team") }
        for (name in listOf("report.pdf", "notes.pdf")) {
            val url = ImServer.getInstance().putFile("/files/$name", content, null)
            deliver("team", TYPE_FILE, FileElement().apply { fileName = name; fileUrl = url; fileSize = content.size.toLong(); uuid = name })
        }

        val chat = host.openConversation("Team")
        val page = openFileMessage(chat, 0)
        assertTrue(host.visibleTexts(page).containsAll(listOf("report.pdf", "195.31KB", "Download and open")))
        tapButton(page)
        waitForButton(page, "Open with another app")
        assertTrue(File(info(page).filePath).readBytes().contentEquals(content))
        val opened = shadowOf(host.app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("application/pdf", opened.type)
        page.finish()

        // What pausing a download leaves: its first half in the partial file.
        val paused = openFileMessage(chat, 1)
        val path = info(paused).filePath
        paused.finish()
        File("${path}_download").apply { parentFile!!.mkdirs() }.writeBytes(content.copyOf(100_000))
        val again = openFileMessage(chat, 1)
        assertEquals("Continue downloading", button(again).text.toString())
        assertEquals(50, again.findViewById<ProgressBar>(R.id.progressBar)!!.progress)
        tapButton(again)
        waitForButton(again, "Open with another app")
        assertEquals("bytes=100000-", ImServer.getInstance().fileRequests.last())
        assertTrue(File(path).readBytes().contentEquals(content))
    }
}
