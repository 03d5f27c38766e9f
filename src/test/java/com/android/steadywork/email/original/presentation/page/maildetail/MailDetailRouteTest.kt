/*
 * Opens single mails from the Mail tab and checks the detail page. Each test logs in as USER,
 * stores mail from Bob on the local mail server, then taps the tab and the mail's row through
 * openMail. It covers attachments (a plain one, a large one and a zip archive), deleting with the
 * next row opening, starring and moving to a folder, and sending a read receipt. Effects on the
 * server are checked through messages(), polled with MailTestHost.waitFor.
 */
package com.android.steadywork.email.original.presentation.page.maildetail

import android.view.View
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import com.android.steadywork.AppHost
import com.android.steadywork.R
import com.android.steadywork.email.MailTestHost
import jakarta.activation.DataHandler
import jakarta.mail.Flags
import jakarta.mail.internet.InternetAddress
import jakarta.mail.internet.MimeBodyPart
import jakarta.mail.internet.MimeMultipart
import jakarta.mail.util.ByteArrayDataSource
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.ByteArrayOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

@RunWith(RobolectricTestRunner::class)
class MailDetailRouteTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val host = AppHost()

    @After
    fun tearDown() {
        MailTestHost.closeAll(host)
    }

    private fun awaitText(text: String, present: Boolean = true) = MailTestHost.awaitText(host, compose, text, present)

    /**
     * Reads a folder of USER's server mailbox unless another user is given.
     */
    private fun messages(folder: String, user: String = USER) = MailTestHost.serverMessages(host.mailServer!!, user, folder)

    /** A mail to the user with its text and the attachment [name]. */
    private fun attached(subject: String, minute: Int, name: String, data: ByteArray, type: String) =
        MailTestHost.store(host, USER, InternetAddress(SENDER, "Bob"), subject, minute) {
            // A text body plus one attachment with the given name, bytes and MIME type.
            setContent(MimeMultipart(
                MimeBodyPart().apply { setText("Text of $subject") },
                MimeBodyPart().apply { dataHandler = DataHandler(ByteArrayDataSource(data, type)); fileName = name },
            ))
        }

    /** The Mail tab, then the row of [subject], open in the detail once its action bar follows the mail. */
    private fun openMail(subject: String) {
        // The tab is a classic View, so it is clicked through findViewById before the rule looks
        // at Compose.
        host.top()!!.findViewById<View>(R.id.tab_mail)!!.performClick()
        host.follow()
        awaitText(subject)
        compose.onNodeWithText(subject).performClick()
        // More shows only once the detail's action bar is there.
        awaitText("More")
    }

    @Test
    fun theOpenedMailShowsItsAttachmentAndDeletingItOpensTheNextRowThenClosesAfterTheLast() {
        MailTestHost.startLoggedIn(host, USER)
        // Stored first, Budget review is the row that opens once Quarterly plan is deleted.
        MailTestHost.store(host, USER, InternetAddress(SENDER, "Bob"), "Budget review", 1)
        attached("Quarterly plan", 2, "plan.txt", "rows".toByteArray(), "text/plain")
        openMail("Quarterly plan")

        compose.onNodeWithText("Quarterly plan").assertIsDisplayed()
        awaitText("plan.txt")
        // Scrolled into view before the display check, since it may sit below the body.
        compose.onNodeWithText("plan.txt").performScrollTo().assertIsDisplayed()
        compose.onNodeWithText("Delete").performClick()
        awaitText("Budget review")
        // Delete puts the mail into the server's Trash rather than erasing it.
        assertTrue(MailTestHost.waitFor(host) { messages("Trash").any { it.mimeMessage.subject == "Quarterly plan" } })
        compose.onNodeWithText("Budget review").assertIsDisplayed()

        // Deleting the last mail leaves no next row, so the detail closes: More goes away and the
        // list's Select returns.
        compose.onNodeWithText("Delete").performClick()
        awaitText("More", present = false)
        awaitText("Select")
    }

    @Test
    fun aMailWithALargeAttachmentOpensOnTheFirstTapWithIt() {
        MailTestHost.startLoggedIn(host, USER)
        // 6 shl 20 is 6 × 1,048,576 = 6,291,456 bytes of a repeating pattern.
        attached("Annual report", 1, "report.pdf", ByteArray(6 shl 20) { (it % 251).toByte() }, "application/pdf")
        openMail("Annual report")

        awaitText("report.pdf")
        compose.onNodeWithText("report.pdf").performScrollTo().assertIsDisplayed()
        // The attachment must not show a load failure.
        awaitText("Couldn't load", present = false)
    }

    @Test
    fun theMoreSheetStarsTheMailThenMovesItToAFolderOfTheList() {
        MailTestHost.startLoggedIn(host, USER)
        // Reaches the GreenMail server behind the host's mail server to create a mailbox directly.
        val server = host.mailServer!!.greenMail()
        // Projects exists before the mail opens, so the move sheet can list it.
        server.managers.imapHostManager.createMailbox(server.userManager.getUser(USER), "Projects")
        MailTestHost.store(host, USER, InternetAddress(SENDER, "Bob"), "Budget review", 1)
        openMail("Budget review")

        compose.onNodeWithText("More").performClick()
        compose.onNodeWithText("Star").performClick()
        // The star reaches the server as the FLAGGED flag on the single inbox mail.
        assertTrue(MailTestHost.waitFor(host) { messages("INBOX").single().flags.contains(Flags.Flag.FLAGGED) })
        compose.onNodeWithText("More").performClick()
        compose.onNodeWithText("Move to…").performClick()
        compose.onNodeWithText("Projects").performClick()
        // After a move, the detail closes back to the list.
        awaitText("Select")
        assertTrue(MailTestHost.waitFor(host) { messages("Projects").isNotEmpty() })
        // Exactly one mail, this one, landed in Projects.
        assertEquals("Budget review", messages("Projects").single().mimeMessage.subject)
    }

    @Test
    fun anArchiveAttachmentListsItsEntriesAndATappedEntryOpensInThePage() {
        // use closes the zip stream, which finishes the archive before its bytes are read below.
        val zip = ByteArrayOutputStream().also { bytes ->
            ZipOutputStream(bytes).use {
                it.putNextEntry(ZipEntry("readme.txt"))
                it.write("Hello from the archive".toByteArray())
            }
        }.toByteArray()
        MailTestHost.startLoggedIn(host, USER)
        attached("Release files", 1, "files.zip", zip, "application/zip")
        openMail("Release files")

        awaitText("files.zip")
        // Tapping the attachment opens its info page.
        compose.onNodeWithText("files.zip").performScrollTo().performClick()
        // The list's preview already kept the attachment where the info page finds it: it opens, no download first.
        awaitText("Open")
        compose.onNodeWithText("Open").performClick()
        // Open lists the archive's entries.
        awaitText("readme.txt")
        compose.onNodeWithText("readme.txt").performClick()
        // The entry's text is shown in the page.
        awaitText("Hello from the archive")
        compose.onNodeWithContentDescription("Back").performClick()
        // Back closes the entry, and the archive's name and entry list remain.
        awaitText("Hello from the archive", present = false)
        compose.onNodeWithText("files.zip").assertIsDisplayed()
        compose.onNodeWithText("readme.txt").assertIsDisplayed()
    }

    @Test
    fun aMailAskingForAReadReceiptPromptsAndTheReceiptGoesToTheSender() {
        MailTestHost.startLoggedIn(host, USER)
        host.mailServer!!.addUser(SENDER, MailTestHost.PASSWORD)
        // The Disposition-Notification-To header asks for a read receipt to be sent to Bob.
        MailTestHost.store(host, USER, InternetAddress(SENDER, "Bob"), "Budget review", 1) { setHeader("Disposition-Notification-To", SENDER) }
        openMail("Budget review")

        awaitText("Read receipt")
        compose.onNodeWithText("Send receipt").performClick()
        // Bob is a server user, so the receipt lands in his INBOX.
        assertTrue(MailTestHost.waitFor(host) { messages("INBOX", SENDER).isNotEmpty() })
        val receipt = messages("INBOX", SENDER).single().mimeMessage
        assertEquals("Read: Budget review", receipt.subject)
        // The receipt is sent as a multipart/report message.
        assertTrue(receipt.contentType.startsWith("multipart/report"))
        awaitText("Read receipt", present = false)
        // The original gets the $MDNSent keyword on the server; the backslash stops Kotlin from
        // reading $MDNSent as a template.
        assertTrue(MailTestHost.waitFor(host) { messages("INBOX").single().flags.contains("\$MDNSent") })
    }

    private companion object {
        const val SENDER = "bob@steadywork.test"
        const val USER = "alice@steadywork.test"
    }
}
