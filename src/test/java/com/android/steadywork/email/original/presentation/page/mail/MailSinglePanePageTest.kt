package com.android.steadywork.email.original.presentation.page.mail

import android.view.View
import backend.EmailBackend
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.android.steadywork.AppHost
import com.android.steadywork.R
import com.android.steadywork.email.MailTestHost
import com.android.steadywork.ui.activity.EmailHomeActivity
import jakarta.mail.Flags
import jakarta.mail.Session
import jakarta.mail.internet.InternetAddress
import jakarta.mail.internet.MimeMessage
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Date
import java.util.Properties

@RunWith(RobolectricTestRunner::class)
class MailSinglePanePageTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val host = AppHost()

    @After
    fun tearDown() {
        MailTestHost.closeAll(host)
    }

    private fun store(subject: String, minute: Int) {
        val message = MimeMessage(Session.getInstance(Properties())).apply {
            setFrom(InternetAddress("bob@steadywork.test", "Bob"))
            setRecipients(jakarta.mail.Message.RecipientType.TO, ALICE)
            setSubject(subject)
            setText("Text of $subject")
            sentDate = Date(1_700_000_000_000L + minute * 60_000L)
            saveChanges()
        }
        val server = host.mailServer!!.greenMail()
        server.managers.imapHostManager.getFolder(server.userManager.getUser(ALICE), "INBOX").appendMessage(message, Flags(), message.sentDate)
    }

    /** Lets the app run (main looper, frames, network answers) until [text] is on the screen. */
    private fun awaitText(text: String, present: Boolean = true) {
        val end = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < end) {
            host.advance(16)
            host.follow()
            if (compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() == present) return
            Thread.sleep(5)
        }
        throw AssertionError("'$text' ${if (present) "never shown" else "still shown"}")
    }

    @Test
    fun theMailTabShowsTheInboxAndASelection() {
        MailTestHost.startLoggedIn(host, ALICE)
        store("Budget review", 1)
        store("Team lunch", 2)

        host.top()!!.findViewById<View>(R.id.tab_mail)!!.performClick()
        host.follow()
        assertTrue(host.top() is EmailHomeActivity)
        awaitText("Team lunch")
        compose.onNodeWithText("Budget review").assertExists()
        compose.onNodeWithText("Inbox (2)").assertExists()
        compose.onNodeWithText("No more mail").assertExists()

        // Selection: the tab bar's Select, a row checked, then all, then cancelled.
        compose.onNodeWithText("Select").performClick()
        awaitText("0 selected")
        compose.onNodeWithText("Budget review").performClick()
        awaitText("1 selected")
        compose.onNodeWithText("Select all").performClick()
        awaitText("2 selected")
        compose.onNodeWithText("Deselect all").assertExists()
        compose.onNodeWithText("Cancel").performClick()
        awaitText("Select")

        // A row opens the mail; back returns to the list.
        compose.onNodeWithText("Team lunch").performClick()
        awaitText("Budget review", present = false)
        awaitText("Team lunch")
        (host.top() as EmailHomeActivity).onBackPressedDispatcher.onBackPressed()
        awaitText("Budget review")
    }

    @Test
    fun searchComposeAndReplyOpenFromTheHome() {
        MailTestHost.startLoggedIn(host, ALICE)
        store("Team lunch", 1)
        host.top()!!.findViewById<View>(R.id.tab_mail)!!.performClick()
        host.follow()
        awaitText("Team lunch")

        compose.onNodeWithText("Search").performClick()
        awaitText("Search your mail")
        compose.onNodeWithText("Team lunch").assertDoesNotExist()
        (host.top() as EmailHomeActivity).onBackPressedDispatcher.onBackPressed()
        awaitText("Team lunch")

        compose.onNodeWithText("Write").performClick()
        awaitText("New mail")
        (host.top() as EmailHomeActivity).onBackPressedDispatcher.onBackPressed()
        awaitText("Team lunch")

        compose.onNodeWithText("Team lunch").performClick()
        awaitText("Reply")
        compose.onNodeWithText("Reply").performClick()
        awaitText("Send")
        val subject = compose.onNodeWithContentDescription("Subject").fetchSemanticsNode()
            .config[SemanticsProperties.EditableText].text
        assertTrue(subject, subject != "Team lunch" && subject.endsWith("Team lunch"))
    }

    @Test
    fun aMailMoveLeftWaitingShowsABannerThatReopensItsPasswordPage() {
        MailTestHost.startLoggedIn(host, ALICE)
        host.server!!.email.mailMoveTasks += EmailBackend.MailMoveTask(MailTestHost.OWNER, 31L, 501L, "Move", OLD, ALICE)

        host.top()!!.findViewById<View>(R.id.tab_mail)!!.performClick()
        host.follow()
        awaitText(OLD)
        compose.onNodeWithText("Back").performClick()
        awaitText(BANNER)
        compose.onNodeWithText(OLD).assertDoesNotExist()

        compose.onNodeWithText(BANNER).performClick()
        awaitText(OLD)
        compose.onNodeWithText(BANNER).assertDoesNotExist()
    }

    @Test
    fun theTopBarMenuOpensTheSettingsAndAContactsMails() {
        MailTestHost.startLoggedIn(host, ALICE, BOB)
        val backend = host.server!!.email
        backend.addSignature(MailTestHost.ENTERPRISE, "Team", "<p>The team</p>")
        backend.addDirectoryNode(MailTestHost.ENTERPRISE, backend.addDirectoryNode(MailTestHost.ENTERPRISE, null, 0, "Steady Tech"), 2, "Bob", BOB)
        store("Team lunch", 1)
        host.top()!!.findViewById<View>(R.id.tab_mail)!!.performClick()
        host.follow()
        awaitText("Team lunch")

        compose.onNodeWithText("⋯").performClick()
        compose.onNodeWithText("Settings").performClick()
        awaitText(BOB)
        compose.onNodeWithText("✓ $ALICE").assertExists()
        awaitText("No default signature is set")
        compose.onNodeWithContentDescription("Back").performClick()
        awaitText("Team lunch")

        compose.onNodeWithText("⋯").performClick()
        compose.onNodeWithText("Contacts").performClick()
        awaitText(BOB)
        compose.onNodeWithText(BOB).performClick()
        awaitText("Mails with this contact")
        awaitText("Team lunch")
        compose.onNodeWithContentDescription("Back").performClick()
        awaitText("Mails with this contact", present = false)
        compose.onNodeWithText(BOB).assertExists()
    }

    private fun androidx.compose.ui.test.junit4.ComposeTestRule.onAllNodesWithText(text: String) =
        onAllNodes(androidx.compose.ui.test.hasText(text))

    private companion object {
        const val ALICE = "alice@steadywork.test"
        const val BOB = "bob@steadywork.test"
        const val OLD = "old@legacy.test"
        const val BANNER = "A mailbox move is waiting for your password. Tap to enter it"
    }
}
