/*
 * Drives the mail composer end to end under Robolectric against the host's local mail server. A
 * logged-in sender opens the Mail tab and writes a mail. An invalid address stops the first send.
 * The sender then corrects the address, adds Cc, Bcc, a subject and a picked file, and sends
 * again. Each check on the sent mail reads what the recipients' INBOX folders on the server
 * actually hold, through MailTestHost. The AppHost is created per test instance and closed after
 * each test.
 */
package com.android.steadywork.email.original.presentation.page.mailsend

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import com.android.steadywork.AppHost
import com.android.steadywork.R
import com.android.steadywork.email.MailTestHost
import jakarta.mail.Message
import jakarta.mail.internet.MimeMessage
import jakarta.mail.internet.MimeMultipart
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class MailComposeRouteTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val host = AppHost()

    @After
    fun tearDown() {
        MailTestHost.closeAll(host)
    }

    private fun awaitText(text: String, present: Boolean = true) = MailTestHost.awaitText(host, compose, text, present)

    /**
     * Polls until the user's INBOX is non-empty, then requires exactly one message there, so a
     * second delivery to the same user would make single() throw.
     */
    private fun delivered(user: String): MimeMessage {
        assertTrue(MailTestHost.waitFor(host) { MailTestHost.serverMessages(host.mailServer!!, user, "INBOX").isNotEmpty() })
        return MailTestHost.serverMessages(host.mailServer!!, user, "INBOX").single().mimeMessage
    }

    @Test
    fun aNewMailIsHeldForAnInvalidRecipientThenArrivesWithCcBccAndAnAttachment() {
        MailTestHost.startLoggedIn(host, ALICE)
        // Registering Bob, Carol and Dan with the shared password gives each of them an INBOX that
        // delivered() can read later.
        listOf(BOB, CAROL, DAN).forEach { host.mailServer!!.addUser(it, MailTestHost.PASSWORD) }
        host.top()!!.findViewById<View>(R.id.tab_mail)!!.performClick()
        host.follow()
        awaitText("Write")
        compose.onNodeWithText("Write").performClick()
        awaitText("New mail")

        // An address that can't be one: the page lists it and sends nothing.
        compose.onNodeWithContentDescription("To").performTextInput("$BOB, carol@")
        MailTestHost.send(host, compose, "See the agenda")
        awaitText("Invalid recipients")
        // The dialog lists only the malformed entry. Bob's valid address is held back with it, as
        // the empty INBOX check below shows.
        compose.onNodeWithText("carol@").assertExists()
        compose.onNodeWithText("OK").performClick()
        awaitText("Invalid recipients", present = false)
        assertTrue(MailTestHost.serverMessages(host.mailServer!!, BOB, "INBOX").isEmpty())

        // Replacing the text rather than adding to it clears the rejected "carol@", so only Bob
        // stays in the To field.
        compose.onNodeWithContentDescription("To").performTextReplacement(BOB)
        compose.onNodeWithText("Cc/Bcc").performClick()
        compose.onNodeWithContentDescription("Cc").performTextInput(CAROL)
        compose.onNodeWithContentDescription("Bcc").performTextInput(DAN)
        compose.onNodeWithContentDescription("Subject").performTextInput("Agenda")
        // The system's file picker (not the app's: the host doesn't start it) answers with the file the user picks.
        val home = host.top()!!
        val picked = File(home.cacheDir, "agenda.txt").apply { writeText("1. Budget") }
        compose.onNodeWithText("Attachment").performClick()
        // Robolectric records the picker launch. Comparing it with the next started activity
        // confirms that the composer launched this very intent, and its action must be
        // ACTION_OPEN_DOCUMENT.
        val request = shadowOf(home).nextStartedActivityForResult
        assertEquals(request.intent, shadowOf(home).nextStartedActivity)
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, request.intent.action)
        // The composer receives the pick by having the request answered with RESULT_OK and a file
        // Uri for agenda.txt. Its name then shows on the page.
        shadowOf(home).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        awaitText("agenda.txt")
        MailTestHost.send(host, compose, "See the agenda")

        val mail = delivered(BOB)
        assertEquals("Agenda", mail.subject)
        assertEquals(CAROL, mail.getRecipients(Message.RecipientType.CC).single().toString())
        // Dan still receives the mail, as checked below, yet the copy Bob receives carries no Bcc
        // header.
        assertNull(mail.getHeader("Bcc"))
        val parts = mail.content as MimeMultipart
        // Only parts with a file name are kept, so the text body drops out and exactly one
        // attachment named agenda.txt must remain.
        assertEquals(listOf("agenda.txt"), (0 until parts.count).mapNotNull { parts.getBodyPart(it).fileName })
        assertEquals("Agenda", delivered(CAROL).subject)
        assertEquals("Agenda", delivered(DAN).subject)
        // The composer closes on sending.
        awaitText("New mail", present = false)
    }

    private companion object {
        const val ALICE = "alice@steadywork.test"
        const val BOB = "bob@steadywork.test"
        const val CAROL = "carol@steadywork.test"
        const val DAN = "dan@steadywork.test"
    }
}
