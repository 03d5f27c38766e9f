package com.android.steadywork.email.original.presentation.page.maildetail

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performClick
import com.android.steadywork.email.MailTestHost
import com.android.steadywork.email.original.data.mailcore.MailSessionManager
import com.android.steadywork.email.original.presentation.page.EmailPageRule
import com.android.steadywork.email.original.presentation.viewmodel.MailDetailViewModel
import com.android.steadywork.email.original.presentation.viewmodel.MailListViewModel
import host.LocalMailServer
import jakarta.activation.DataHandler
import jakarta.mail.Flags
import jakarta.mail.Session
import jakarta.mail.internet.InternetAddress
import jakarta.mail.internet.MimeBodyPart
import jakarta.mail.internet.MimeMessage
import jakarta.mail.internet.MimeMultipart
import jakarta.mail.util.ByteArrayDataSource
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TestRule
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.ByteArrayOutputStream
import java.util.Date
import java.util.Properties
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

@RunWith(RobolectricTestRunner::class)
class MailDetailRouteTest {
    private val compose = EmailPageRule.create()

    @get:Rule
    val rules: TestRule = EmailPageRule.around(compose)

    private var server: LocalMailServer? = null
    private var list: MailListViewModel? = null

    @After
    fun tearDown() {
        list?.onAccountDisabled()
        server?.close()
    }

    private fun store(server: LocalMailServer, subject: String, minute: Int, zip: Pair<String, ByteArray>? = null, receiptTo: String? = null) {
        val message = MimeMessage(Session.getInstance(Properties())).apply {
            setFrom(InternetAddress("bob@steadywork.test", "Bob"))
            receiptTo?.let { setHeader("Disposition-Notification-To", it) }
            setRecipients(jakarta.mail.Message.RecipientType.TO, USER)
            setSubject(subject)
            if (zip == null) setText("Text of $subject") else setContent(MimeMultipart(
                MimeBodyPart().apply { setText("Text of $subject") },
                MimeBodyPart().apply { dataHandler = DataHandler(ByteArrayDataSource(zip.second, "application/zip")); fileName = zip.first },
            ))
            sentDate = Date(1_700_000_000_000L + minute * 60_000L)
            saveChanges()
        }
        val user = server.greenMail().userManager.getUser(USER)
        server.greenMail().managers.imapHostManager.getFolder(user, "INBOX").appendMessage(message, Flags(), message.sentDate)
    }

    /** Starts the server with [subjects] in the inbox, loads the list and shows the newest mail in the route. */
    private fun openRoute(
        vararg subjects: String,
        folders: List<String> = emptyList(),
        zip: Pair<String, ByteArray>? = null,
        receiptTo: String? = null,
        onClose: () -> Unit = {},
    ): MailDetailViewModel {
        val server = MailTestHost.startServer(USER, SENDER).also { server = it }
        MailTestHost.activateMailbox(server, USER)
        MailSessionManager.trashFolderPath = "Trash"
        val user = server.greenMail().userManager.getUser(USER)
        folders.forEach { server.greenMail().managers.imapHostManager.createMailbox(user, it) }
        subjects.forEachIndexed { index, subject -> store(server, subject, index + 1, zip.takeIf { index == subjects.lastIndex }, receiptTo) }
        val list = MailListViewModel(cachedOnly = false).also { list = it }
        list.loadMailboxIfNeeded()
        MailTestHost.awaitMain {
            list.uiState.value.rows.size == subjects.size && list.navigationRows.value.size == subjects.size &&
                folders.all { path -> list.uiState.value.selectableFolders.any { it.path == path } }
        }
        val first = list.uiState.value.rows.first()
        list.selectMessage(first)
        val detail = MailDetailViewModel()
        compose.setContent {
            MailDetailRoute(list, detail, onClose = onClose, onCompose = { _, _, _ -> }, initialMessage = first.message)
        }
        MailTestHost.awaitMain { detail.uiState.value.header?.subject == subjects.last() }
        // The action bar follows the selected mail.
        compose.waitUntil(20_000) { compose.onAllNodesWithText("More").fetchSemanticsNodes().isNotEmpty() }
        return detail
    }

    @Test
    fun deletingTheShownMailOpensTheNextRowThenClosesAfterTheLast() {
        var closed = false
        val detail = openRoute("Budget review", "Team lunch", onClose = { closed = true })
        compose.onNodeWithText("Team lunch").assertIsDisplayed()
        compose.onNodeWithText("Delete").performClick()
        MailTestHost.awaitMain { detail.uiState.value.header?.subject == "Budget review" }
        compose.onNodeWithText("Budget review").assertIsDisplayed()
        assertFalse(closed)
        compose.onNodeWithText("Delete").performClick()
        MailTestHost.awaitMain { closed }
    }

    @Test
    fun theMoreSheetStarsTheMailThenMovesItToAFolderOfTheList() {
        var closed = false
        openRoute("Budget review", folders = listOf("Projects"), onClose = { closed = true })
        compose.onNodeWithText("More").performClick()
        compose.onNodeWithText("Star").performClick()
        MailTestHost.awaitMain { MailTestHost.serverMessages(server!!, USER, "INBOX").single().flags.contains(Flags.Flag.FLAGGED) }
        compose.onNodeWithText("More").performClick()
        compose.onNodeWithText("Move to…").performClick()
        compose.onNodeWithText("Projects").performClick()
        MailTestHost.awaitMain { closed }
        assertEquals("Budget review", MailTestHost.serverMessages(server!!, USER, "Projects").single().mimeMessage.subject)
    }

    @Test
    fun anArchiveAttachmentListsItsEntriesAndATappedEntryOpensInThePage() {
        val zip = ByteArrayOutputStream().also { bytes ->
            ZipOutputStream(bytes).use {
                it.putNextEntry(ZipEntry("readme.txt"))
                it.write("Hello from the archive".toByteArray())
            }
        }.toByteArray()
        val detail = openRoute("Release files", zip = "files.zip" to zip)
        MailTestHost.awaitMain { detail.uiState.value.attachmentsResolved }
        compose.onNodeWithText("files.zip").performScrollTo().performClick()
        // The list's preview already kept the attachment where the info page finds it.
        MailTestHost.awaitMain { detail.uiState.value.downloadedAttachmentIds.isNotEmpty() }
        compose.onNodeWithText("Open").performClick()
        compose.waitUntil(20_000) { compose.onAllNodesWithText("readme.txt").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("readme.txt").performClick()
        compose.waitUntil(20_000) { compose.onAllNodesWithText("Hello from the archive").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithContentDescription("Back").performClick()
        compose.onNodeWithText("files.zip").assertIsDisplayed()
        compose.onNodeWithText("readme.txt").assertIsDisplayed()
    }

    @Test
    fun aMailAskingForAReadReceiptPromptsAndTheReceiptGoesToTheSender() {
        openRoute("Budget review", receiptTo = SENDER)
        compose.waitUntil(20_000) { compose.onAllNodesWithText("Read receipt").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Send receipt").performClick()
        MailTestHost.awaitMain { MailTestHost.serverMessages(server!!, SENDER, "INBOX").isNotEmpty() }
        val receipt = MailTestHost.serverMessages(server!!, SENDER, "INBOX").single().mimeMessage
        assertEquals("Read: Budget review", receipt.subject)
        assertTrue(receipt.contentType.startsWith("multipart/report"))
        MailTestHost.awaitMain { compose.onAllNodesWithText("Read receipt").fetchSemanticsNodes().isEmpty() }
        assertTrue(MailTestHost.serverMessages(server!!, USER, "INBOX").single().flags.contains("\$MDNSent"))
    }

    private companion object {
        const val SENDER = "bob@steadywork.test"
        const val USER = "pages@steadywork.test"
    }
}
