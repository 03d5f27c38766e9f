/*
 * Tests the mail list view model against a local mail server whose folders are filled directly
 * through the server's IMAP host manager. Mails are stored with dates a minute apart, so their
 * order in the list is known in advance. Each test builds a view model, loads the mailbox and
 * waits for loading to settle before acting. Bulk actions report through a completion callback,
 * which run() turns into a Boolean the test can assert on. tearDown calls onAccountDisabled on the
 * last view model built, then closes the server.
 */
package com.android.steadywork.email.original.presentation.viewmodel

import com.android.steadywork.email.MailTestHost
import com.android.steadywork.email.original.common.MyApplication
import com.android.steadywork.email.original.data.local.FailedMailStore
import com.android.steadywork.email.original.data.mailcore.FailedMailManager
import com.android.steadywork.email.original.data.mailcore.MailSessionManager
import com.libmailcore.Address
import com.libmailcore.MessageBuilder
import host.LocalMailServer
import jakarta.mail.Flags
import jakarta.mail.Session
import jakarta.mail.internet.InternetAddress
import jakarta.mail.internet.MimeMessage
import java.util.Date
import java.util.Properties
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MailListViewModelTest {
    private lateinit var server: LocalMailServer
    private lateinit var viewModel: MailListViewModel

    @Before
    fun setUp() {
        server = MailTestHost.startServer(USER)
        MailTestHost.activateMailbox(server, USER)
    }

    @After
    fun tearDown() {
        // The isInitialized check covers tests that end before any view model is built.
        // onAccountDisabled runs before the server closes.
        if (::viewModel.isInitialized) viewModel.onAccountDisabled()
        server.close()
    }

    /** Puts a mail into [folder] on the server; [minute] orders the mails by date. */
    private fun store(folder: String, subject: String, minute: Int, from: String = "bob@steadywork.test", flags: Flags = Flags()) {
        // The sent date is BASE_TIME plus the given number of minutes. For example, minute = 2
        // gives BASE_TIME + 120_000 ms. The same date is passed as the appended mail's date on the
        // server.
        val message = MimeMessage(Session.getInstance(Properties())).apply {
            setFrom(InternetAddress(from))
            setRecipients(jakarta.mail.Message.RecipientType.TO, USER)
            setSubject(subject)
            setText("Text of $subject")
            sentDate = Date(BASE_TIME + minute * 60_000L)
            saveChanges()
        }
        val user = server.greenMail().userManager.getUser(USER)
        // Appending skips delivery, so the given flags such as SEEN, FLAGGED or DRAFT are on the
        // stored mail from the start.
        server.greenMail().managers.imapHostManager.getFolder(user, folder).appendMessage(message, flags, message.sentDate)
    }

    private fun openInbox(): MailListViewModel {
        // cachedOnly = false lets the view model reach the server. The property is assigned so
        // that awaitLoaded, subjects and tearDown see this instance.
        viewModel = MailListViewModel(cachedOnly = false)
        viewModel.loadMailboxIfNeeded()
        awaitLoaded()
        return viewModel
    }

    private fun awaitLoaded() = MailTestHost.awaitMain {
        val state = viewModel.uiState.value
        // A non-empty list of selectable folders shows that the folder list has arrived as well as
        // the first page of mails.
        !viewModel.isMailboxLoading && !state.isLoadingMore && state.selectableFolders.isNotEmpty()
    }

    /** Waits until the folder watch idles on the server (the IDLE operation has its folder open). */
    private fun awaitIdling() {
        // getDeclaredField sees only fields declared on the object's own class. That lets this
        // helper read private fields of the sync coordinator and of its IDLE operation by name.
        fun field(owner: Any, name: String) = owner.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(owner)
        MailTestHost.awaitMain {
            // Waits until the coordinator holds an idleOperation and that operation has a folder
            // set. Both are read through reflection.
            field(viewModel.syncCoordinator, "idleOperation")?.let { field(it, "folder") } != null
        }
        // A short pause after the folder is set gives the IDLE command time to reach the server
        // before the test stores new mail.
        Thread.sleep(200)
    }

    private fun subjects() = viewModel.uiState.value.rows.map { it.message.header().subject() }

    /**
     * The action is handed a callback that records its Boolean, and awaitMain polls until that
     * record is set, then returns it.
     */
    private fun run(action: ((Boolean) -> Unit) -> Unit): Boolean {
        var result: Boolean? = null
        action { result = it }
        MailTestHost.awaitMain { result != null }
        return result!!
    }

    @Test
    fun aFolderListsItsNewestMailFirstAPageAtATimeAndRefreshes() {
        repeat(25) { store("INBOX", "Mail $it", minute = it) }

        openInbox()
        // 25 mails give a first page of 20, newest first. Mail 24 (minute 24) leads, and all 25
        // count as unread since none carries SEEN.
        assertEquals(20, subjects().size)
        assertEquals("Mail 24", subjects().first())
        assertTrue(viewModel.uiState.value.canLoadMore)
        assertEquals(25, viewModel.uiState.value.inboxUnreadCount)

        viewModel.loadMoreMessages()
        // The second page brings the remaining 5 mails, ending with Mail 0, the oldest.
        MailTestHost.awaitMain { viewModel.uiState.value.rows.size == 25 && !viewModel.uiState.value.isLoadingMore }
        assertEquals("Mail 0", subjects().last())
        assertFalse(viewModel.uiState.value.canLoadMore)

        store("INBOX", "Newest", minute = 30)
        viewModel.refreshMailbox()
        MailTestHost.awaitMain { subjects().firstOrNull() == "Newest" && !viewModel.uiState.value.isRefreshing }
        // A refresh starts again from the first page.
        assertEquals(20, subjects().size)
        // Junk is among the folders. The selectable folders must be exactly these five paths,
        // compared sorted so their display order doesn't matter.
        assertTrue(viewModel.uiState.value.folders.any { it.path == "Junk" })
        assertEquals(listOf("Drafts", "INBOX", "Junk", "Sent", "Trash"), viewModel.uiState.value.selectableFolders.map { it.path }.sorted())
    }

    @Test
    fun theUnreadFilterShowsOnlyUnreadMail() {
        store("INBOX", "Read one", minute = 1, flags = Flags(Flags.Flag.SEEN))
        store("INBOX", "Unread one", minute = 2)
        openInbox()
        assertEquals(2, subjects().size)

        viewModel.toggleUnreadFilter()
        MailTestHost.awaitMain { viewModel.uiState.value.isUnreadOnly && subjects() == listOf("Unread one") }
        // Only "Unread one" lacks SEEN, so the folder's unread count is 1.
        assertEquals(1, viewModel.uiState.value.currentFolderUnreadCount)

        viewModel.toggleUnreadFilter()
        MailTestHost.awaitMain { !viewModel.uiState.value.isUnreadOnly && subjects().size == 2 }
    }

    @Test
    fun selectedMailIsMarkedStarredAndMovedOnTheServer() {
        store("INBOX", "First", minute = 1)
        store("INBOX", "Second", minute = 2)
        openInbox()
        val rows = viewModel.uiState.value.rows

        // The rows are captured once, and later calls pass these same rows even after the list has
        // changed.
        rows.forEach(viewModel::toggleMessageSelection)
        assertEquals(2, viewModel.selectedRows(viewModel.uiState.value.rows).size)
        assertTrue(run { done -> viewModel.markSelectedMessages(rows, read = true, onCompleted = done) })
        assertEquals(0, viewModel.uiState.value.inboxUnreadCount)
        // Rows are newest first, so take(1) is "Second" (minute 2), the only mail expected to
        // carry FLAGGED.
        assertTrue(run { done -> viewModel.markSelectedMessages(rows.take(1), starred = true, onCompleted = done) })
        val inbox = MailTestHost.serverMessages(server, USER, "INBOX")
        assertTrue(inbox.all { it.flags.contains(Flags.Flag.SEEN) })
        assertEquals(listOf("Second"), inbox.filter { it.flags.contains(Flags.Flag.FLAGGED) }.map { it.mimeMessage.subject })

        // drop(1) is "First", which moves to Sent. The list keeps "Second", and the moved UID
        // leaves the selection.
        assertTrue(run { done -> viewModel.moveMessages(rows.drop(1), "Sent", done) })
        assertEquals(listOf("Second"), subjects())
        assertEquals(listOf("First"), MailTestHost.serverMessages(server, USER, "Sent").map { it.mimeMessage.subject })
        assertTrue(viewModel.uiState.value.selectedMessageKeys.none { it.uid == rows[1].message.uid() })
    }

    @Test
    fun deletedMailGoesToTheTrashAndFromTheTrashForGood() {
        store("INBOX", "Unwanted", minute = 1)
        openInbox()

        assertTrue(run { done -> viewModel.deleteMessages(viewModel.uiState.value.rows, done) })
        assertTrue(viewModel.uiState.value.rows.isEmpty())
        assertTrue(MailTestHost.serverMessages(server, USER, "INBOX").isEmpty())
        assertEquals(listOf("Unwanted"), MailTestHost.serverMessages(server, USER, "Trash").map { it.mimeMessage.subject })

        // In Trash the same delete call removes the mail from the server instead of moving it.
        viewModel.selectFolder(viewModel.uiState.value.folders.first { it.path == "Trash" })
        awaitLoaded()
        assertEquals("Trash", viewModel.uiState.value.currentFolderPath)
        assertTrue(run { done -> viewModel.deleteMessages(viewModel.uiState.value.rows, done) })
        assertTrue(MailTestHost.serverMessages(server, USER, "Trash").isEmpty())
    }

    @Test
    fun markAllReadReadsTheWholeFolder() {
        repeat(22) { store("INBOX", "Mail $it", minute = it) }
        openInbox()
        // 22 mails exceed the first page of 20, so marking all as read must also reach the two
        // mails that were never loaded.
        assertEquals(22, viewModel.uiState.value.currentFolderUnreadCount)

        viewModel.markAllMessagesAsRead()
        MailTestHost.awaitMain { viewModel.uiState.value.currentFolderUnreadCount == 0 }
        // Mail beyond the loaded page is read too.
        assertTrue(MailTestHost.serverMessages(server, USER, "INBOX").all { it.flags.contains(Flags.Flag.SEEN) })
        MailTestHost.awaitMain { viewModel.uiState.value.rows.none(viewModel::isUnread) }
    }

    @Test
    fun theStarredViewListsTheStarredMailOfEveryFolder() {
        store("INBOX", "Starred in inbox", minute = 1, flags = Flags(Flags.Flag.FLAGGED))
        store("INBOX", "Plain", minute = 2)
        store("Sent", "Starred in sent", minute = 3, flags = Flags(Flags.Flag.FLAGGED))
        openInbox()

        // The starred view, under STARRED_MAIL_FOLDER_PATH, gathers FLAGGED mail from the folders
        // and leaves out the unflagged "Plain".
        viewModel.selectFolder(viewModel.uiState.value.folders.first { it.path == STARRED_MAIL_FOLDER_PATH })
        MailTestHost.awaitMain { !viewModel.isMailboxLoading }
        // Order is by date across folders: the Sent mail at minute 3 comes before the inbox mail
        // at minute 1, and each row keeps its source folder path.
        assertEquals(listOf("Starred in sent", "Starred in inbox"), subjects())
        assertEquals(listOf("Sent", "INBOX"), viewModel.uiState.value.rows.map { it.folderPath })

        // Unstarred mail leaves the starred view.
        val inboxRow = viewModel.uiState.value.rows.last()
        assertTrue(run { done -> viewModel.markSelectedMessages(listOf(inboxRow), starred = false, onCompleted = done) })
        assertEquals(listOf("Starred in sent"), subjects())
    }

    @Test
    fun aStarOrDeleteFromTheDetailPageLeavesOtherFoldersMailOfTheSameUid() {
        store("INBOX", "Starred in inbox", minute = 1, flags = Flags(Flags.Flag.FLAGGED))
        store("Sent", "Starred in sent", minute = 2, flags = Flags(Flags.Flag.FLAGGED))
        store("Drafts", "Starred draft", minute = 3, flags = Flags(Flags.Flag.FLAGGED))
        openInbox()
        viewModel.selectFolder(viewModel.uiState.value.folders.first { it.path == STARRED_MAIL_FOLDER_PATH })
        MailTestHost.awaitMain { !viewModel.isMailboxLoading }
        // Each folder holds one mail, so all three starred rows share a single UID and only their
        // folder paths tell them apart.
        val uid = viewModel.uiState.value.rows.map { it.message.uid() }.distinct().single()

        // As the detail page's events pass them on: the inbox's mail unstarred, the sent one deleted.
        viewModel.updateStarredMessage(uid, false, "INBOX")
        viewModel.removeDeletedMessage(uid, "Sent")
        // Each call removes only the row whose folder matches: the inbox mail by its unstar and
        // the sent mail by its delete. The draft remains.
        assertEquals(listOf("Starred draft"), subjects())
    }

    @Test
    fun junkMailLosesItsStarAndGoesBackToItsFolderWhenNotJunk() {
        val user = server.greenMail().userManager.getUser(USER)
        server.greenMail().managers.imapHostManager.createMailbox(user, "Projects")
        store("Projects", "Offer", minute = 1, flags = Flags(Flags.Flag.FLAGGED))
        openInbox()
        // Custom folders show once the "my folders" group is opened.
        viewModel.selectFolder(viewModel.uiState.value.folders.first { it.path == MAIL_FOLDER_GROUP_PATH })
        viewModel.selectFolder(viewModel.uiState.value.folders.first { it.path == "Projects" })
        awaitLoaded()

        assertTrue(run { done -> viewModel.moveMessages(viewModel.uiState.value.rows, "Junk", done) })
        val junk = MailTestHost.serverMessages(server, USER, "Junk").single()
        assertFalse(junk.flags.contains(Flags.Flag.FLAGGED))

        viewModel.selectFolder(viewModel.uiState.value.folders.first { it.path == "Junk" })
        awaitLoaded()
        // Not-junk sends the mail back to Projects, the folder it was moved from, and Junk is left
        // empty.
        assertTrue(run { done -> viewModel.markSelectedMessagesNotJunk(viewModel.uiState.value.rows, done) })
        assertTrue(MailTestHost.serverMessages(server, USER, "Junk").isEmpty())
        assertEquals(listOf("Offer"), MailTestHost.serverMessages(server, USER, "Projects").map { it.mimeMessage.subject })
    }

    @Test
    fun theDraftsFolderListsLocalDraftsWhichAreDeletedOnTheDevice() {
        store("Drafts", "Server draft", minute = 1, flags = Flags(Flags.Flag.DRAFT).apply { add(Flags.Flag.SEEN) })
        val unsent = MessageBuilder().apply {
            header().setFrom(Address.addressWithMailbox(USER))
            header().setTo(listOf(Address.addressWithMailbox("bob@steadywork.test")))
            header().setSubject("Unsent")
            setTextBody("Could not be sent")
        }.data()
        // A failed send saved locally with its error text becomes a local draft for USER, which
        // then shows in Drafts next to the server's draft.
        FailedMailManager.saveLocally(
            MailSendRequest(MailSessionManager.activeProvider, Address.addressWithMailbox(USER), emptyList(), unsent),
            "SMTP failed",
        )
        openInbox()

        viewModel.selectFolder(viewModel.uiState.value.folders.first { it.path == "Drafts" })
        MailTestHost.awaitMain { !viewModel.isMailboxLoading && subjects().size == 2 }
        assertEquals(setOf("Unsent", "Server draft"), subjects().toSet())
        // single() requires exactly one row flagged as a local failed draft.
        val local = viewModel.uiState.value.rows.single { it.isLocalFailedDraft }

        assertTrue(run { done -> viewModel.deleteMessages(listOf(local), done) })
        assertEquals(listOf("Server draft"), subjects())
        // Deleting the local draft empties the device store and leaves the server's Drafts folder
        // untouched.
        assertTrue(FailedMailStore.getInstance(MyApplication.instance).localDrafts(USER).isEmpty())
        assertEquals(1, MailTestHost.serverMessages(server, USER, "Drafts").size)
    }

    @Test
    fun cachedOnlyShowsTheCachedRowsWithoutTheServer() {
        store("INBOX", "Kept offline", minute = 1)
        // The online load fills the cache before the server closes. The cached-only view model
        // built next reads its rows without a connection.
        openInbox()
        server.close()

        viewModel = MailListViewModel(cachedOnly = true)
        viewModel.loadMailboxIfNeeded()
        MailTestHost.awaitMain { !viewModel.isMailboxLoading }
        assertEquals(listOf("Kept offline"), subjects())
        // Cached-only mode offers no further pages and reports no error even though the server is
        // down.
        assertFalse(viewModel.uiState.value.canLoadMore)
        assertEquals(null, viewModel.uiState.value.errorMessage)
    }

    @Test
    fun newMailShowsWithoutARefreshWhileTheFolderIsWatched() {
        store("INBOX", "Earlier", minute = 1)
        openInbox()
        // The mail is stored only after the IDLE operation is set up, and no refresh is called.
        // That way the new mail can reach the list only through the watch.
        awaitIdling()

        store("INBOX", "Just arrived", minute = 2)
        MailTestHost.awaitMain { subjects().firstOrNull() == "Just arrived" }
        // Both inbox mails are unread, so the inbox count rises to 2.
        assertEquals(2, viewModel.uiState.value.inboxUnreadCount)
    }

    @Test
    fun aReadReceiptMarksTheSentMailItAnswers() {
        val sent = MimeMessage(Session.getInstance(Properties())).apply {
            setFrom(InternetAddress(USER))
            setRecipients(jakarta.mail.Message.RecipientType.TO, "bob@steadywork.test")
            setSubject("Please confirm")
            setText("Read it?")
            saveChanges()
            // Set after saveChanges, which in Jakarta Mail assigns its own Message-ID, so that the
            // receipt lookup below can match this exact id.
            setHeader("Message-ID", "<confirm-1@steadywork.test>")
        }
        val user = server.greenMail().userManager.getUser(USER)
        server.greenMail().managers.imapHostManager.getFolder(user, "Sent").appendMessage(sent, Flags(Flags.Flag.SEEN), Date())
        store("INBOX", "Hello", minute = 1)
        openInbox()

        // The id is passed with its angle brackets, and the matching Sent mail must gain the
        // $MDNReceived keyword on the server.
        viewModel.updateReadReceiptMessage("<confirm-1@steadywork.test>")
        MailTestHost.awaitMain {
            MailTestHost.serverMessages(server, USER, "Sent").single().flags.contains("\$MDNReceived")
        }
    }

    private companion object {
        const val USER = "alice@steadywork.test"
        /**
         * A fixed start in epoch milliseconds, so every stored mail's date is the same on each
         * run.
         */
        const val BASE_TIME = 1_760_000_000_000L
    }
}
