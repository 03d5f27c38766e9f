/*
 * Robolectric tests for MailSendViewModel: SMTP sending, a reply's text part, saving drafts,
 * corporate sending and scheduling, and pre-uploading attachments. composer builds a view model,
 * starts collecting its events into the shared list and then calls initializeCompose. input builds
 * a MailSendInput to BOB with a read receipt requested. Plain-mailbox tests start a local server
 * in a use block, while the corporate ones log in through AppHost and open corporate mailbox 1.
 * tearDown cancels the send-status and draft managers and stops the host's servers.
 */
package com.android.steadywork.email.original.presentation.viewmodel

import com.android.steadywork.AppHost
import com.android.steadywork.email.MailTestHost
import com.android.steadywork.email.original.data.mailcore.MailDraftManager
import com.android.steadywork.email.original.data.mailcore.MailSendStatusManager
import jakarta.mail.internet.MimeMultipart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MailSendViewModelTest {
    /**
     * The corporate tests start their backend and mail server on this host.
     */
    private val host = AppHost()
    /**
     * Filled on the main dispatcher by composer's collector; tests wait on it for success events.
     */
    private val events = mutableListOf<MailSendEvent>()

    @After
    fun tearDown() {
        // The managers are called on their types rather than on an instance, so work left from one
        // test is cancelled here before the next test starts.
        MailSendStatusManager.cancel()
        MailDraftManager.cancel()
        host.stopServers()
    }

    private fun composer(corporate: Boolean): MailSendViewModel = MailSendViewModel().also { viewModel ->
        GlobalScope.launch(Dispatchers.Main) { viewModel.events.collect { events += it } }
        viewModel.initializeCompose(isCorporateMailbox = corporate)
    }

    /**
     * Only the subject and attachments vary; the body is given both as plain text and as HTML.
     */
    private fun input(subject: String, vararg attachments: MailSendAttachment) = MailSendInput(
        to = BOB, cc = "", bcc = "", subject = subject, body = "Hello Bob", htmlBody = "<p>Hello Bob</p>",
        attachments = attachments.toList(), readReceipt = true,
    )

    @Test
    fun composedMailGoesOutBySmtpWithItsAttachmentAndReadReceipt() {
        MailTestHost.startServer(ALICE, BOB).use { server ->
            MailTestHost.activateMailbox(server, ALICE)
            val viewModel = composer(corporate = false)

            viewModel.send(input("Budget", MailSendAttachment("budget.txt", "text/plain", data = "1200".toByteArray())))

            // Sending is asynchronous; BOB's inbox is read only after SendSucceeded arrives.
            MailTestHost.awaitMain { MailSendEvent.SendSucceeded in events }
            val delivered = MailTestHost.serverMessages(server, BOB, "INBOX").single().mimeMessage
            assertEquals("Budget", delivered.subject)
            // The read receipt becomes a Disposition-Notification-To header naming the sender,
            // ALICE.
            assertEquals(ALICE, delivered.getHeader("Disposition-Notification-To").single())
            val parts = delivered.content as MimeMultipart
            // Exactly one body part has a file name, and it must be the attachment.
            assertEquals("budget.txt", (0 until parts.count).map { parts.getBodyPart(it) }.single { it.fileName != null }.fileName)
        }
    }

    @Test
    fun aReplysSignatureStandsAboveTheQuoteInTheTextPartToo() {
        MailTestHost.startServer(ALICE, BOB).use { server ->
            MailTestHost.activateMailbox(server, ALICE)
            val viewModel = composer(corporate = false)
            // A reply context holding both an HTML and a plain text form of the quote.
            val reply = MailReplyForwardContext(
                MailReplyForwardMode.REPLY, "plan@steadywork.test", emptyList(), "Bob wrote:",
                quotedHtml = "<p>Plan for the quarter</p>", quotedText = "Plan for the quarter",
            )

            // The signature is given only as HTML, yet the plain text part is expected to contain
            // it too.
            viewModel.send(input("Re: Plan").copy(signatureHtml = "<p>Alice Smith</p>"), reply)

            MailTestHost.awaitMain { MailSendEvent.SendSucceeded in events }
            val delivered = MailTestHost.serverMessages(server, BOB, "INBOX").single().mimeMessage
            // Part 0 of the multipart is read as the plain text part.
            val text = (delivered.content as MimeMultipart).getBodyPart(0).content as String
            // The signature's index must lie from 0 up to just below the quote's index, so it is
            // present and before the quote; a missing signature gives -1 and fails.
            assertTrue(text.indexOf("Alice Smith") in 0 until text.indexOf("Plan for the quarter"))
        }
    }

    @Test
    fun savedDraftLandsInDraftsAndItsNextVersionReplacesIt() {
        MailTestHost.startServer(ALICE, BOB).use { server ->
            MailTestHost.activateMailbox(server, ALICE)
            val viewModel = composer(corporate = false)

            viewModel.saveDraft(input("Plan v1"))
            MailTestHost.awaitMain { viewModel.draftSaveState.value is MailDraftSaveState.Saved }
            // The Saved state carries the folder the draft went to.
            val first = viewModel.draftSaveState.value as MailDraftSaveState.Saved
            assertEquals("Drafts", first.folderPath)
            // Clears the Saved state, so the next wait sees the second save and not the first one
            // left over.
            viewModel.consumeDraftSaveResult()

            viewModel.saveDraft(input("Plan v2"))
            MailTestHost.awaitMain { viewModel.draftSaveState.value is MailDraftSaveState.Saved }
            // Removing the old draft may lag behind the Saved state, so the folder is polled until
            // one draft is left.
            MailTestHost.awaitMain { MailTestHost.serverMessages(server, ALICE, "Drafts").size == 1 }
            assertEquals("Plan v2", MailTestHost.serverMessages(server, ALICE, "Drafts").single().mimeMessage.subject)
        }
    }

    @Test
    fun corporateMailGoesOutThroughMailGate() {
        MailTestHost.startLoggedIn(host, ALICE, BOB)
        // Opens mailbox 1 as the corporate one; composer(corporate = true) then sends through the
        // corporate path.
        MailTestHost.openCorporateMailbox(1L)
        val viewModel = composer(corporate = true)

        viewModel.send(input("Minutes", MailSendAttachment("minutes.txt", "text/plain", data = "notes".toByteArray())))

        MailTestHost.awaitMain { MailSendEvent.SendSucceeded in events }
        // The mail still ends up in BOB's inbox on the host's mail server.
        val delivered = MailTestHost.serverMessages(host.mailServer!!, BOB, "INBOX").single().mimeMessage
        assertEquals("Minutes", delivered.subject)
        val parts = delivered.content as MimeMultipart
        assertEquals("minutes.txt", (0 until parts.count).map { parts.getBodyPart(it) }.single { it.fileName != null }.fileName)
    }

    @Test
    fun scheduledMailIsHandedToTheBackend() {
        MailTestHost.startLoggedIn(host, ALICE, BOB)
        MailTestHost.openCorporateMailbox(1L)
        val viewModel = composer(corporate = true)
        // A moment in milliseconds; formatScheduledDate turns it into the string the backend is
        // expected to store.
        val at = 1_900_000_000_000L

        viewModel.send(input("Later").copy(scheduledAtMillis = at))

        MailTestHost.awaitMain { events.any { it is MailSendEvent.ScheduledSucceeded } }
        // The backend keeps the scheduled request as JSON, and subject and requestReadReceipt are
        // read from it.
        val scheduled = host.server!!.email.scheduledMails.single()
        assertEquals(formatScheduledDate(at), scheduled.scheduledDate)
        assertEquals("Later", scheduled.request.get("subject").asString)
        assertTrue(scheduled.request.get("requestReadReceipt").asBoolean)
        // Nothing is delivered yet; scheduling only hands the mail over.
        assertTrue(MailTestHost.serverMessages(host.mailServer!!, BOB, "INBOX").isEmpty())
    }

    @Test
    fun attachmentUploadedBeforeSendingIsDeletedWhenRemoved() {
        MailTestHost.startLoggedIn(host, ALICE, BOB)
        MailTestHost.openCorporateMailbox(1L)
        val viewModel = composer(corporate = true)
        // A 64-byte attachment marked as large, keyed k1 so it can later be removed by key.
        val large = MailSendAttachment("video.bin", "application/octet-stream", data = ByteArray(64), sourceKey = "k1", isLargeAttachment = true)

        // Runs the suspending pre-upload and gives its result, the keys of the attachments
        // uploaded.
        val uploaded = MailTestHost.awaitSuspend { viewModel.preuploadAttachments(listOf(large)) }

        assertEquals(setOf("k1"), uploaded)
        val remote = viewModel.uiState.value.preuploadedAttachments.single()
        assertEquals("video.bin", remote.fileName)
        // The upload stored exactly one file on the backend.
        assertEquals(1, host.server!!.email.files.size)

        viewModel.removePreuploadedAttachment("k1")
        // The remote file is deleted asynchronously, so the backend's file list is polled until it
        // is empty.
        MailTestHost.awaitMain { host.server!!.email.files.isEmpty() }
        assertTrue(viewModel.uiState.value.preuploadedAttachments.isEmpty())
    }

    private companion object {
        const val ALICE = "alice@steadywork.test"
        const val BOB = "bob@steadywork.test"
    }
}
