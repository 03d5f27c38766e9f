/*
 * Robolectric tests for MailReplyForwardViewModel against a local mail server. Each test starts
 * the server for one account, delivers a mail and fetches it by uid through MailSessionManager's
 * IMAP session. It then selects the fetched message and loads a view model, waiting on its
 * uiState. The first test checks the reply-all recipients, subject, quote and attachments, and the
 * forward's attachment bytes. The second test shows that a prefill for a uid other than the opened
 * mail ends in an event and no quote.
 */
package com.android.steadywork.email.original.presentation.viewmodel

import android.os.Looper
import com.android.steadywork.email.MailTestHost
import com.android.steadywork.email.original.data.mailcore.MailSessionManager
import com.libmailcore.Address
import com.libmailcore.Attachment
import com.libmailcore.IndexSet
import com.libmailcore.MessageBuilder
import jakarta.mail.Session
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import jakarta.mail.internet.MimeMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Properties

@RunWith(RobolectricTestRunner::class)
class MailReplyForwardViewModelTest {
    @Test
    fun replyAllAndForwardArePrefilledFromTheOpenedMail() {
        MailTestHost.startServer(ALICE).use { server ->
            MailTestHost.activateMailbox(server, ALICE)
            // Builds raw MIME bytes with mailcore's MessageBuilder: ALICE and CAROL as To, BOB
            // both as sender and Cc, an HTML body and one text attachment, so reply-all has
            // duplicate addresses to drop.
            val data = MessageBuilder().apply {
                header().setFrom(Address.addressWithDisplayName("Bob", BOB))
                header().setTo(listOf(Address.addressWithMailbox(ALICE), Address.addressWithMailbox(CAROL)))
                header().setCc(listOf(Address.addressWithMailbox(BOB)))
                header().setSubject("Quarterly plan")
                setHTMLBody("<p>Plan for the quarter</p>")
                addAttachment(Attachment.attachmentWithData("plan.txt", "Budget".toByteArray()))
            }.data()
            // Delivers the bytes straight into ALICE's mailbox through the server's user manager,
            // parsed as a Jakarta Mail MimeMessage, with no SMTP step.
            server.greenMail().userManager.getUser(ALICE).deliver(MimeMessage(Session.getInstance(Properties()), data.inputStream()))
            val uid = MailTestHost.serverMessages(server, ALICE, "INBOX").single().uid
            val fetch = MailSessionManager.imapSession.fetchMessagesByUIDOperation("INBOX", 1539, IndexSet.indexSetWithIndex(uid))
            MailTestHost.run(fetch)
            // Marks the fetched message as the opened one in INBOX; both loads below expect to
            // prefill from it, so this must come first.
            MailSessionManager.selectMessage(fetch.messages().single(), "INBOX")

            val replyAll = MailReplyForwardViewModel()
            replyAll.load(MailReplyForwardMode.REPLY_ALL, uid)
            // load works asynchronously; the state is read only after isLoading turns false.
            MailTestHost.awaitMain { !replyAll.uiState.value.isLoading }
            val reply = replyAll.uiState.value
            // Replying to BOB's mail makes BOB both the fixed recipient and the editable one.
            assertEquals(BOB, reply.requiredRecipient)
            assertEquals(BOB, reply.recipient)
            // Copies the others, not the sender again nor the replying account.
            assertEquals(CAROL, reply.cc)
            // The subject must gain a prefix, so it may not equal the original, yet it still ends
            // with it.
            assertTrue(reply.subject != "Quarterly plan" && reply.subject.endsWith("Quarterly plan"))
            assertTrue(reply.quotedHtml.contains("Plan for the quarter"))
            // Reply-all takes no attachments from the original, unlike the forward below.
            assertTrue(reply.context!!.originalAttachments.isEmpty())

            val forward = MailReplyForwardViewModel()
            forward.load(MailReplyForwardMode.FORWARD, uid)
            // A forward also loads the original's attachments, so both loading flags must clear
            // before checking.
            MailTestHost.awaitMain { forward.uiState.value.let { !it.isLoading && !it.isLoadingAttachments } }
            val forwarded = forward.uiState.value
            // A forward has no required recipient; it is the empty string.
            assertEquals("", forwarded.requiredRecipient)
            val attachment = forwarded.context!!.originalAttachments.single()
            assertEquals("plan.txt", attachment.fileName)
            // The attachment's downloaded bytes must match the attached text exactly.
            assertEquals("Budget", String(attachment.requireData()))
        }
    }

    @Test
    fun aPrefillOfAnotherMailThanTheOpenedOneIsNotQuotedWithoutItsMail() {
        MailTestHost.startServer(ALICE).use { server ->
            MailTestHost.activateMailbox(server, ALICE)
            // A plain text mail from BOB is enough, since only the refusal is checked.
            server.greenMail().userManager.getUser(ALICE).deliver(MimeMessage(Session.getInstance(Properties())).apply {
                setFrom(BOB); setSubject("Opened"); setText("Opened mail"); saveChanges()
            })
            val uid = MailTestHost.serverMessages(server, ALICE, "INBOX").single().uid
            val fetch = MailSessionManager.imapSession.fetchMessagesByUIDOperation("INBOX", 1539, IndexSet.indexSetWithIndex(uid))
            MailTestHost.run(fetch)
            MailSessionManager.selectMessage(fetch.messages().single(), "INBOX")

            // The prefill is of another mail: there is no header to reply to, so the reply is refused, not quoted.
            val reply = MailReplyForwardViewModel()
            val errors = mutableListOf<MailReplyForwardEvent>()
            // Collection starts before load, so an event emitted during load is not missed.
            GlobalScope.launch(Dispatchers.Main) { reply.events.collect { errors += it } }
            // Idling the main looper lets the collector coroutine start before load runs.
            shadowOf(Looper.getMainLooper()).idle()
            // Asks for uid + 1, which is not the opened message, with a prefill for that same uid
            // that carries its own HTML and text.
            reply.load(MailReplyForwardMode.REPLY, uid + 1, MailReplyForwardPrefill(uid + 1, "INBOX", "<p>Other mail</p>", "Other mail", true, emptyList()))
            MailTestHost.awaitMain { errors.isNotEmpty() }
            // The prefill's HTML is not taken as the quote; quotedHtml stays empty.
            assertEquals("", reply.uiState.value.quotedHtml)
        }
    }

    private companion object {
        const val ALICE = "alice@steadywork.test"
        const val BOB = "bob@steadywork.test"
        const val CAROL = "carol@steadywork.test"
    }
}
