/*
 * Runs the app host with its backend and mail servers and sends mail in three ways: directly by
 * SMTP through MailSendStatusManager.send, through the scheduled-mail repository, and through
 * sendViaMailGate. Each test logs in two users and opens the corporate mailbox before sending.
 * Delivery is then checked in the receiver's INBOX on the mail server. tearDown cancels any
 * running send and stops the servers.
 */
package com.android.steadywork.email.original.data.mailcore

import com.android.steadywork.AppHost
import com.android.steadywork.email.MailTestHost
import com.android.steadywork.email.original.common.MyApplication
import com.android.steadywork.email.original.data.local.FailedMailStore
import com.android.steadywork.email.original.data.business.BusinessComponent
import com.android.steadywork.email.original.data.business.mailgate.WMailSmtpSendRequest
import com.android.steadywork.email.original.data.business.scheduledmail.ScheduledMailFileReference
import com.android.steadywork.email.original.data.business.scheduledmail.ScheduledMailRequest
import com.android.steadywork.email.original.data.network.ApiResult
import com.android.steadywork.email.original.presentation.viewmodel.MailSendRequest
import com.libmailcore.Address
import com.libmailcore.MessageBuilder
import jakarta.mail.internet.MimeMultipart
import kotlinx.coroutines.runBlocking
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MailSendStatusManagerTest {
    private val host = AppHost()

    @After
    fun tearDown() {
        MailSendStatusManager.cancel()
        host.stopServers()
    }

    @Test
    fun sendsDirectlyBySmtpAndKeepsTheSentCopy() {
        MailTestHost.startLoggedIn(host, ALICE, BOB)
        MailTestHost.openCorporateMailbox(1L)
        val data = message("Hello by SMTP")
        // The list holds a valid address, a blank one and the same address again in another case.
        // The receiver's INBOX later holds one copy, so blanks are dropped and case-variant
        // duplicates are sent only once.
        val recipients = listOf(Address.addressWithMailbox(BOB), Address.addressWithMailbox(" "), Address.addressWithMailbox("BOB@steadywork.test"))
        val request = MailSendRequest(MailSessionManager.activeProvider, Address.addressWithMailbox(ALICE), recipients, data)
        var result: Pair<Boolean, String?>? = null

        // send returns whether it started. The callback then gets a success flag and a message,
        // which is null on success.
        assertTrue(MailSendStatusManager.send(request, true) { success, message -> result = success to message })
        MailTestHost.awaitMain { result != null }

        assertEquals(true to null, result)
        assertEquals(MailSendStatus.Success, MailSendStatusManager.status.value)
        assertEquals(listOf("Hello by SMTP"), inbox(BOB))
        // A successful direct send also appends the message to the sender's Sent folder.
        assertEquals(listOf("Hello by SMTP"), MailTestHost.serverMessages(host.mailServer!!, ALICE, "Sent").map { it.mimeMessage.subject })
        // Nothing valid to send to: refused before anything starts.
        assertFalse(MailSendStatusManager.send(request.copy(recipients = listOf(Address.addressWithMailbox("null"))), true) { _, _ -> })
    }

    @Test
    fun sendsThroughTheBackendsScheduledSendNowOrLater() = runBlocking {
        MailTestHost.startLoggedIn(host, ALICE, BOB)
        MailTestHost.openCorporateMailbox(1L)
        // The form part is named file0, the same name the request's file attachment refers to,
        // which ties the upload to the mail.
        val file = MultipartBody.Part.createFormData("file0", "notes.txt", "meeting notes".toRequestBody())
        val now = ScheduledMailRequest(
            to = listOf(BOB), subject = "Now", textBody = "body", htmlBody = "<p>body</p>",
            fileAttachments = listOf(ScheduledMailFileReference("file0")),
        )

        // Without a scheduledDate the backend sends at once. The uploaded part arrives as the
        // second body part of the delivered mail, still carrying its file name.
        val sent = BusinessComponent.scheduledMailRepository.send(now, listOf(file)) as ApiResult.Success
        assertTrue(sent.data.sent)
        val delivered = MailTestHost.serverMessages(host.mailServer!!, BOB, "INBOX").single().mimeMessage
        assertEquals("Now", delivered.subject)
        assertEquals("notes.txt", (delivered.content as MimeMultipart).getBodyPart(1).fileName)

        // With a scheduledDate the backend only records a task. Its taskNo matches the single
        // scheduled entry on the server, and the INBOX still holds only the earlier mail.
        val later = BusinessComponent.scheduledMailRepository.send(now.copy(subject = "Later", fileAttachments = emptyList(), scheduledDate = "2030-01-02 09:00")) as ApiResult.Success
        assertTrue(later.data.scheduled)
        assertEquals(later.data.taskNo, host.server!!.email.scheduledMails.single().taskNo)
        assertEquals(listOf("Now"), inbox(BOB))
    }

    @Test
    fun mailGateSendsAndAFailedCallKeepsALocalDraft() {
        MailTestHost.startLoggedIn(host, ALICE, BOB)
        MailTestHost.openCorporateMailbox(1L)
        var accepted = 0
        val request = WMailSmtpSendRequest(to = listOf(BOB), subject = "Via MailGate", textBody = "hi")
        val draft = MailSendRequest(MailSessionManager.activeProvider, Address.addressWithMailbox(ALICE), listOf(Address.addressWithMailbox(BOB)), message("Via MailGate"))

        // The last callback runs only when the call is accepted by the backend: the count stays at
        // one after the failed call below.
        assertTrue(MailSendStatusManager.sendViaMailGate(request, emptyList(), { draft }, null, null, null) { accepted++ })
        MailTestHost.awaitMain { MailSendStatusManager.status.value.let { it != null && it != MailSendStatus.Sending } }
        assertEquals(MailSendStatus.Success, MailSendStatusManager.status.value)
        assertEquals(1, accepted)
        assertEquals(listOf("Via MailGate"), inbox(BOB))

        // Stopping the backend server makes the next gateway call fail while the mail server stays
        // up.
        host.server!!.stop()
        assertTrue(MailSendStatusManager.sendViaMailGate(request, emptyList(), { draft }, null, null, null) { accepted++ })
        MailTestHost.awaitMain { MailSendStatusManager.status.value.let { it != null && it != MailSendStatus.Sending } }
        assertTrue(MailSendStatusManager.status.value is MailSendStatus.Failure)
        assertEquals(1, accepted)
        // On failure the message from the draft lambda is kept in FailedMailStore as a local draft
        // for the sender.
        val kept = FailedMailStore.getInstance(MyApplication.instance).localDrafts(ALICE).single()
        assertEquals("Via MailGate", kept.subject)
    }

    private fun message(subject: String): ByteArray = MessageBuilder().apply {
        header().setFrom(Address.addressWithMailbox(ALICE))
        header().setTo(listOf(Address.addressWithMailbox(BOB)))
        header().setSubject(subject)
        setTextBody(subject)
    }.data()

    /**
     * Lists the subjects in a user's INBOX on the mail server, in the server's order.
     */
    private fun inbox(user: String) = MailTestHost.serverMessages(host.mailServer!!, user, "INBOX").map { it.mimeMessage.subject }

    private companion object {
        const val ALICE = "alice@steadywork.test"
        const val BOB = "bob@steadywork.test"
    }
}
