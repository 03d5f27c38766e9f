/*
 * Exercises the mail detail view model against a local mail server. Each test appends a message
 * directly into a server folder and fetches it through the shared MailSessionManager IMAP session.
 * It then selects the message there and has the view model load it. Results are checked two ways:
 * through the events the view model emits, which setUp collects into a list on the main
 * dispatcher, and through the flags and folders the server holds afterwards. MailSessionManager is
 * global state, so setUp sets its trash and junk paths before the view model is created.
 */
package com.android.steadywork.email.original.presentation.viewmodel

import com.android.steadywork.AppHost
import com.android.steadywork.email.MailTestHost
import com.android.steadywork.email.original.common.LanguageManager
import com.android.steadywork.email.original.common.MyApplication
import com.android.steadywork.email.original.data.local.CachedMailFolder
import com.android.steadywork.email.original.data.local.MailCacheStore
import com.android.steadywork.email.original.data.mailcore.MailSessionManager
import com.libmailcore.Address
import com.libmailcore.Attachment
import com.libmailcore.IMAPMessage
import com.libmailcore.IndexSet
import com.libmailcore.MessageBuilder
import host.LocalMailServer
import jakarta.mail.Flags
import jakarta.mail.Session
import jakarta.mail.internet.MimeMessage
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.util.Date
import java.util.Properties

@RunWith(RobolectricTestRunner::class)
class MailDetailViewModelTest {
    private lateinit var server: LocalMailServer
    private lateinit var viewModel: MailDetailViewModel
    /**
     * Filled by the collector that setUp starts on the main dispatcher. Events can arrive after
     * the triggering call returns, so tests poll this list with awaitMain.
     */
    private val events = mutableListOf<MailDetailEvent>()

    @Before
    fun setUp() {
        server = MailTestHost.startServer(USER)
        MailTestHost.activateMailbox(server, USER)
        // The folder list finds these on the server before a mail is opened.
        MailSessionManager.trashFolderPath = "Trash"
        MailSessionManager.junkFolderPath = "Junk"
        viewModel = MailDetailViewModel()
        GlobalScope.launch(kotlinx.coroutines.Dispatchers.Main) { viewModel.events.collect { events += it } }
    }

    @After
    fun tearDown() {
        server.close()
    }

    /** Delivers a mail with one attachment to [folder] and opens it as the list does. */
    private fun openDeliveredMail(folder: String = "INBOX", fill: MessageBuilder.() -> Unit = {}): IMAPMessage {
        // The builder gets From, To, a subject, an HTML body and plan.txt first. fill runs last,
        // so a caller can override the subject or body, as the reply test does.
        val data = MessageBuilder().apply {
            header().setFrom(Address.addressWithDisplayName("Bob", "bob@steadywork.test"))
            header().setTo(listOf(Address.addressWithMailbox(USER)))
            header().setSubject("Quarterly plan")
            setHTMLBody("<p>Plan for the quarter</p>")
            addAttachment(Attachment.attachmentWithData("plan.txt", ATTACHMENT))
            fill()
        }.data()
        // The message is written straight into the server folder through the host manager, so it
        // exists before the view model's session looks for it.
        val user = server.greenMail().userManager.getUser(USER)
        server.greenMail().managers.imapHostManager.getFolder(user, folder)
            .appendMessage(MimeMessage(Session.getInstance(Properties()), data.inputStream()), Flags(), Date())
        val uid = MailTestHost.serverMessages(server, USER, folder).single().uid
        val fetch = MailSessionManager.imapSession.fetchMessagesByUIDOperation(folder, 1539, IndexSet.indexSetWithIndex(uid))
        // The fetch must complete before messages() is read. The message is then selected in
        // MailSessionManager, because loadSelectedMail takes no message argument.
        MailTestHost.run(fetch)
        val message = fetch.messages().single()
        MailSessionManager.selectMessage(message, folder)
        viewModel.loadSelectedMail()
        // Waiting for attachmentsResolved and for loading to end means later state checks see the
        // header, body and attachment list together.
        MailTestHost.awaitMain { viewModel.uiState.value.attachmentsResolved && !viewModel.uiState.value.isLoading }
        return message
    }

    private fun inboxFlags(): Flags = MailTestHost.serverMessages(server, USER, "INBOX").single().flags

    @Test
    fun openedMailShowsHeaderBodyAndAttachmentsAndIsMarkedRead() {
        val message = openDeliveredMail()

        val state = viewModel.uiState.value
        assertEquals("Quarterly plan", state.header?.subject)
        assertEquals("bob@steadywork.test", state.header?.senderMailbox)
        assertTrue(state.documentHtml.orEmpty().contains("Plan for the quarter"))
        assertEquals(listOf("plan.txt"), state.attachments.map { it.fileName })
        // Marking the mail read happens as part of loading, so the test waits for the ReadChanged
        // event before checking SEEN on the server.
        MailTestHost.awaitMain { MailDetailEvent.ReadChanged(message.uid(), true, "INBOX") in events }
        assertTrue(inboxFlags().contains(Flags.Flag.SEEN))
    }

    @Test
    fun readAndStarTogglesReachTheServerAndTheList() {
        val message = openDeliveredMail()
        // Waiting for SEEN first keeps the toggle below from racing the read mark that loading
        // sets, so the toggle flips read to unread.
        MailTestHost.awaitMain { inboxFlags().contains(Flags.Flag.SEEN) }

        viewModel.toggleSelectedMailRead()
        MailTestHost.awaitMain { MailDetailEvent.ReadChanged(message.uid(), false, "INBOX") in events }
        assertTrue(!inboxFlags().contains(Flags.Flag.SEEN))

        viewModel.toggleSelectedMailStarred()
        MailTestHost.awaitMain { MailDetailEvent.StarredChanged(message.uid(), true, "INBOX") in events }
        assertTrue(inboxFlags().contains(Flags.Flag.FLAGGED))
        assertEquals(true, viewModel.headerState.value.starred)
    }

    @Test
    fun aReloadThatDoesNotMarkReadLeavesAMailMarkedUnreadUnread() {
        val message = openDeliveredMail()
        MailTestHost.awaitMain { inboxFlags().contains(Flags.Flag.SEEN) }
        viewModel.toggleSelectedMailRead()
        MailTestHost.awaitMain { MailDetailEvent.ReadChanged(message.uid(), false, "INBOX") in events }

        viewModel.loadSelectedMail(markAsRead = false)

        // The absence of a change can't be awaited. Instead the test lets one second pass with the
        // main looper running, then checks that SEEN is still missing.
        val until = System.currentTimeMillis() + 1_000
        MailTestHost.awaitMain { System.currentTimeMillis() > until }
        assertTrue(!inboxFlags().contains(Flags.Flag.SEEN))
    }

    @Test
    fun aReplyThatMentionsContentDispositionIsNoReadReceipt() {
        MailSessionManager.sentFolderPath = "Sent"
        val user = server.greenMail().userManager.getUser(USER)
        val sent = MimeMessage(Session.getInstance(Properties())).apply {
            subject = "Quarterly plan"
            setText("Plan for the quarter")
            saveChanges()
            // Set after saveChanges, which in Jakarta Mail writes a fresh Message-ID, so that the
            // reply's In-Reply-To below matches this id.
            setHeader("Message-ID", "<plan@steadywork.test>")
        }
        server.greenMail().managers.imapHostManager.getFolder(user, "Sent").appendMessage(sent, Flags(), Date())
        openDeliveredMail {
            header().setSubject("Re: Quarterly plan")
            // The reply points at the Sent mail by its Message-ID without angle brackets. Its body
            // only mentions Content-Disposition in prose.
            header().setInReplyTo(listOf("plan@steadywork.test"))
            setHTMLBody("<p>Please send the logo with Content-Disposition: inline.</p>")
        }

        val until = System.currentTimeMillis() + 1_000
        MailTestHost.awaitMain { System.currentTimeMillis() > until }
        // $MDNReceived is an IMAP keyword rather than a system flag, so it is looked up by its
        // string.
        assertTrue(!MailTestHost.serverMessages(server, USER, "Sent").single().flags.contains("\$MDNReceived"))
    }

    @Test
    fun starringIsRefusedInAFolderTheCachedFolderListMarksAsJunk() {
        val user = server.greenMail().userManager.getUser(USER)
        // Quarantine is created on the server as an ordinary mailbox. A cached folder list for the
        // view model's account key is saved before the mail opens, so any junk handling must come
        // from that cached entry.
        server.greenMail().managers.imapHostManager.createMailbox(user, "Quarantine")
        MailCacheStore.getInstance(MyApplication.instance)
            .saveFolders(viewModel.cacheAccountKey(), listOf(CachedMailFolder("Quarantine", "Quarantine", 1024)))
        openDeliveredMail("Quarantine")

        viewModel.toggleSelectedMailStarred()

        val until = System.currentTimeMillis() + 1_000
        MailTestHost.awaitMain { System.currentTimeMillis() > until }
        // After the wait there must be no StarredChanged event and no FLAGGED flag on the server
        // copy.
        assertTrue(events.none { it is MailDetailEvent.StarredChanged })
        assertTrue(!MailTestHost.serverMessages(server, USER, "Quarantine").single().flags.contains(Flags.Flag.FLAGGED))
    }

    @Test
    fun deletingMovesToTrashThenDeletingInTrashRemovesForGood() {
        val message = openDeliveredMail()

        viewModel.deleteSelectedMail()
        MailTestHost.awaitMain { events.any { it is MailDetailEvent.Deleted } }
        // The first delete in INBOX emits Deleted with false for both flags, and the mail then
        // sits once in Trash.
        assertEquals(MailDetailEvent.Deleted(message.uid(), "INBOX", false, false), events.last { it is MailDetailEvent.Deleted })
        assertTrue(MailTestHost.serverMessages(server, USER, "INBOX").isEmpty())
        val trashed = MailTestHost.serverMessages(server, USER, "Trash").single()

        // The trashed copy has its own UID in Trash. It is fetched again by that UID and selected
        // directly, without a reload through the view model, before the second delete.
        val fetch = MailSessionManager.imapSession.fetchMessagesByUIDOperation("Trash", 1539, IndexSet.indexSetWithIndex(trashed.uid))
        MailTestHost.run(fetch)
        MailSessionManager.selectMessage(fetch.messages().single(), "Trash")
        viewModel.deleteSelectedMail()
        MailTestHost.awaitMain { events.any { it is MailDetailEvent.Deleted && it.permanentlyDeleted } }
        assertTrue(MailTestHost.serverMessages(server, USER, "Trash").isEmpty())
    }

    @Test
    fun movingToJunkUnstarsAndEmitsMoved() {
        val message = openDeliveredMail()
        viewModel.toggleSelectedMailStarred()
        MailTestHost.awaitMain { MailDetailEvent.StarredChanged(message.uid(), true, "INBOX") in events }

        viewModel.moveSelectedMailToFolder("Junk")

        MailTestHost.awaitMain { MailDetailEvent.Moved(message.uid(), "Junk", "INBOX") in events }
        val moved = MailTestHost.serverMessages(server, USER, "Junk").single()
        assertTrue(!moved.flags.contains(Flags.Flag.FLAGGED))
        // Besides dropping the star on the moved copy, the move leaves MailSessionManager with no
        // selected message.
        assertEquals(null, MailSessionManager.selectedMessage)
    }

    @Test
    fun downloadedAttachmentIsSavedAndMarkedDownloaded() {
        openDeliveredMail()
        val attachment = viewModel.uiState.value.attachments.single()

        viewModel.downloadAttachment(attachment)

        // The feedback is matched against the text LanguageManager gives for the success key, not
        // against a fixed string.
        val succeeded = LanguageManager.text("mail.detail.attachment.download_succeeded")
        MailTestHost.awaitMain { events.any { it is MailDetailEvent.AttachmentFeedback && it.message == succeeded } }
        assertTrue(attachment.partId in viewModel.uiState.value.downloadedAttachmentIds)
        // The saved copy sits under a directory derived from the message UID and the attachment's
        // part id, and keeps the attachment's file name.
        val file = File(attachmentDownloadDirectory(viewModel.uiState.value.selectedMessageUid!!, attachment.partId), "plan.txt")
        assertEquals(String(ATTACHMENT), file.readText())
        // The attachment page opens the same saved copy.
        assertEquals(file, MailAttachmentPageViewModel().downloadedFile(viewModel.uiState.value.selectedMessageUid!!, attachment))
    }

    @Test
    fun addingTheSenderPutsThemInTheMailboxsPersonalContacts() {
        // This test needs a logged-in app host. The server from setUp is closed and replaced by
        // the host's, and a new view model with its own event collector is created for that
        // session.
        val host = AppHost()
        try {
            server.close()
            MailTestHost.startLoggedIn(host, USER)
            // The 1L passed here is the same key that the personal contacts are read under below.
            MailTestHost.openCorporateMailbox(1L)
            server = host.mailServer!!
            viewModel = MailDetailViewModel()
            GlobalScope.launch(kotlinx.coroutines.Dispatchers.Main) { viewModel.events.collect { events += it } }
            openDeliveredMail()

            viewModel.addContactSenderDirectly()

            val added = LanguageManager.text("mail.detail.add_sender_contact_success")
            MailTestHost.awaitMain { MailDetailEvent.AttachmentFeedback(added) in events }
            assertEquals(listOf("Bob" to "bob@steadywork.test"), host.server!!.email.personalContacts[1L])
        } finally {
            // Stops the host's servers even when an assertion fails. tearDown still closes the
            // server field, which now refers to the host's mail server.
            host.stopServers()
        }
    }

    private companion object {
        const val USER = "alice@steadywork.test"
        /**
         * Kept as bytes, so one value both builds the attachment and checks the downloaded file's
         * text.
         */
        val ATTACHMENT = "Budget: 1200\n".toByteArray()
    }
}
