/*
 * Uploads a file through RemoteFileUploader to AppHost's backend and downloads it back through a
 * FileComponent URL and the DownloadComponent manager. It then deletes the file and checks that a
 * new download fails with 404 and leaves no file. The second test checks that only the mailbox's
 * download address is accepted and that initializing with null removes download access.
 */
package com.android.steadywork.email.original.data.file

import com.android.steadywork.AppHost
import com.android.steadywork.email.MailTestHost
import com.android.steadywork.email.original.data.download.DownloadComponent
import com.android.steadywork.email.original.data.download.DownloadRequest
import com.android.steadywork.email.original.data.download.DownloadTask
import com.android.steadywork.email.original.data.download.DownloadTaskState
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RemoteFileUploaderTest {
    private val host = AppHost()

    @After
    fun tearDown() = host.stopServers()

    @Test
    fun uploadsAnAttachmentDownloadsItAndDeletesIt() = runBlocking {
        MailTestHost.startLoggedIn(host, "alice@steadywork.test")
        MailTestHost.openCorporateMailbox()
        // 200,000 bytes that repeat every 251 bytes, so a copy that is shifted or cut short fails
        // the byte comparison.
        val bytes = ByteArray(200_000) { (it % 251).toByte() }
        val progress = mutableListOf<Int>()

        // Progress values go into the list, and the last one must be 100.
        val uploaded = RemoteFileUploader().upload("report 1.pdf", "application/pdf", bytes) { progress += it }
        assertEquals("report 1.pdf", uploaded.fileName)
        assertEquals(200_000L, uploaded.size)
        assertEquals(100, progress.last())
        assertArrayEquals(bytes, host.server!!.email.files.getValue(uploaded.fileId).bytes)

        // The uploaded file's url is turned into a download URL, which isDownloadUrl must accept.
        val url = FileComponent.downloadUrl(uploaded.url)
        assertTrue(FileComponent.isDownloadUrl(url))
        val target = File(RuntimeEnvironment.getApplication().cacheDir, "downloads/report.pdf")
        assertEquals(DownloadTaskState.SUCCEEDED, download(url, target).state)
        assertArrayEquals(bytes, target.readBytes())

        RemoteFileUploader().deleteUploadedFile(listOf(uploaded.fileId))
        assertTrue(host.server!!.email.files.isEmpty())
        // After deletion the same URL no longer serves the file.
        val gone = download(url, File(target.parentFile, "again.pdf"))
        assertEquals(DownloadTaskState.FAILED, gone.state)
        assertEquals(404, gone.failure?.httpStatus)
        // A failed download leaves no file at its target.
        assertFalse(File(target.parentFile, "again.pdf").exists())
    }

    @Test
    fun noDownloadGoesOutsideTheMailboxsDownloadAddress() {
        MailTestHost.startLoggedIn(host, "alice@steadywork.test")
        MailTestHost.openCorporateMailbox()
        assertFalse(FileComponent.isDownloadUrl("http://127.0.0.1:1/files/x"))
        // An address outside the mailbox's download address is refused both by the check and by
        // executeDownload.
        assertTrue(runCatching { FileComponent.executeDownload("http://127.0.0.1:1/files/x") }.isFailure)
        FileComponent.initialize(null)
        assertFalse(FileComponent.hasDownloadAccess())
    }

    /**
     * Enqueues a download and waits up to 20 seconds for it to succeed or fail; withTimeout throws
     * if neither happens.
     */
    private suspend fun download(url: String, target: File): DownloadTask {
        val id = DownloadComponent.manager.enqueue(DownloadRequest(url, target))
        return withTimeout(20_000) {
            // first() waits for the first update in a finished state; the !! assumes observe never
            // emits null for this id.
            DownloadComponent.manager.observe(id).first { it!!.state in setOf(DownloadTaskState.SUCCEEDED, DownloadTaskState.FAILED) }!!
        }
    }
}
