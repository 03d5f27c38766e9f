package com.android.steadywork.email.original.presentation.page.mailsend

import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.activity.compose.LocalActivityResultRegistryOwner
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.ActivityResultRegistryOwner
import androidx.activity.result.contract.ActivityResultContract
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.core.app.ActivityOptionsCompat
import com.android.steadywork.email.MailTestHost
import com.android.steadywork.email.original.data.mailcore.MailDraftManager
import com.android.steadywork.email.original.data.mailcore.MailSendStatusManager
import com.android.steadywork.email.original.data.mailcore.MailSessionManager
import com.android.steadywork.email.original.presentation.page.EmailPageRule
import com.android.steadywork.email.original.presentation.viewmodel.MailReplyForwardMode
import com.android.steadywork.email.original.presentation.viewmodel.MailReplyForwardViewModel
import com.android.steadywork.email.original.presentation.viewmodel.MailSendViewModel
import com.libmailcore.Address
import com.libmailcore.Attachment
import com.libmailcore.IndexSet
import com.libmailcore.MessageBuilder
import host.LocalMailServer
import jakarta.mail.Message
import jakarta.mail.Session
import jakarta.mail.internet.MimeMessage
import jakarta.mail.internet.MimeMultipart
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TestRule
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.util.Properties

@RunWith(RobolectricTestRunner::class)
class MailComposeRouteTest {
    private val compose = EmailPageRule.create()

    @get:Rule
    val rules: TestRule = EmailPageRule.around(compose)

    private var server: LocalMailServer? = null

    @After
    fun tearDown() {
        MailSendStatusManager.cancel()
        MailDraftManager.cancel()
        server?.close()
    }

    /** The system's file picker: every launch returns [picked]. */
    private fun filePicker(picked: File) = object : ActivityResultRegistryOwner {
        override val activityResultRegistry = object : ActivityResultRegistry() {
            override fun <I, O> onLaunch(
                requestCode: Int,
                contract: ActivityResultContract<I, O>,
                input: I,
                options: ActivityOptionsCompat?,
            ) {
                dispatchResult(requestCode, listOf(Uri.fromFile(picked)))
            }
        }
    }

    private fun openRoute(mode: MailReplyForwardMode? = null, sourceUid: Long? = null, picked: File? = null, onClose: () -> Unit = {}) {
        compose.setContent {
            val route = @androidx.compose.runtime.Composable {
                MailComposeRoute(
                    editMessageUid = null,
                    localDraftId = null,
                    replyForwardMode = mode,
                    sourceMessageUid = sourceUid,
                    isCorporateMailbox = false,
                    editPendingOutboxId = null,
                    onClose = onClose,
                    onDraftSaved = { _, _ -> },
                    viewModel = remember { MailSendViewModel() },
                    replyForwardViewModel = remember { MailReplyForwardViewModel() },
                    htmlEditorState = remember { MailComposeHtmlEditorState() },
                )
            }
            if (picked == null) route() else CompositionLocalProvider(LocalActivityResultRegistryOwner provides filePicker(picked)) { route() }
        }
    }

    private fun editor(): WebView {
        fun find(view: View): WebView? = view as? WebView ?: (view as? ViewGroup)?.let { group ->
            (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) }
        }
        return checkNotNull(find(compose.activity.window.decorView))
    }

    /** The editor's script answering the page's snapshot with the body written in it. */
    private fun answerSnapshot(html: String, text: String) {
        compose.waitForIdle()
        val webView = shadowOf(editor())
        assertEquals("mailSnapshot()", webView.lastEvaluatedJavascript)
        webView.lastEvaluatedJavascriptCallback.onReceiveValue(JSONObject().put("html", html).put("text", text).toString())
    }

    private fun delivered(user: String): MimeMessage {
        MailTestHost.awaitMain { MailTestHost.serverMessages(server!!, user, "INBOX").isNotEmpty() }
        return MailTestHost.serverMessages(server!!, user, "INBOX").single().mimeMessage
    }

    private fun attachmentNames(message: MimeMessage): List<String> {
        val parts = message.content as MimeMultipart
        return (0 until parts.count).mapNotNull { parts.getBodyPart(it).fileName }
    }

    @Test
    fun composedMailWithCcBccAndAnAttachmentArrives() {
        val server = MailTestHost.startServer(ALICE, BOB, CAROL, DAN).also { server = it }
        MailTestHost.activateMailbox(server, ALICE)
        val picked = File(compose.activity.cacheDir, "agenda.txt").apply { writeText("1. Budget") }
        var closed = false
        openRoute(picked = picked, onClose = { closed = true })

        compose.onNodeWithText("New mail").assertIsDisplayed()
        compose.onNodeWithContentDescription("To").performTextInput(BOB)
        compose.onNodeWithText("Cc/Bcc").performClick()
        compose.onNodeWithContentDescription("Cc").performTextInput(CAROL)
        compose.onNodeWithContentDescription("Bcc").performTextInput(DAN)
        compose.onNodeWithContentDescription("Subject").performTextInput("Agenda")
        compose.onNodeWithText("Attachment").performClick()
        MailTestHost.awaitMain { compose.onAllNodesWithText("agenda.txt").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Send").performClick()
        answerSnapshot("<div>See the agenda</div>", "See the agenda")

        val mail = delivered(BOB)
        assertEquals("Agenda", mail.subject)
        assertEquals(CAROL, mail.getRecipients(Message.RecipientType.CC).single().toString())
        assertNull(mail.getHeader("Bcc"))
        assertEquals(listOf("agenda.txt"), attachmentNames(mail))
        assertEquals("Agenda", delivered(CAROL).subject)
        assertEquals("Agenda", delivered(DAN).subject)
        MailTestHost.awaitMain { closed }
    }

    @Test
    fun forwardIsPrefilledWithSubjectQuoteAndTheOriginalAttachment() {
        val server = MailTestHost.startServer(ALICE, BOB, CAROL).also { server = it }
        MailTestHost.activateMailbox(server, ALICE)
        val data = MessageBuilder().apply {
            header().setFrom(Address.addressWithDisplayName("Bob", BOB))
            header().setTo(listOf(Address.addressWithMailbox(ALICE)))
            header().setSubject("Quarterly plan")
            setHTMLBody("<p>Plan for the quarter</p>")
            addAttachment(Attachment.attachmentWithData("plan.txt", "Budget".toByteArray()))
        }.data()
        server.greenMail().userManager.getUser(ALICE).deliver(MimeMessage(Session.getInstance(Properties()), data.inputStream()))
        val uid = MailTestHost.serverMessages(server, ALICE, "INBOX").single().uid
        val fetch = MailSessionManager.imapSession.fetchMessagesByUIDOperation("INBOX", 1539, IndexSet.indexSetWithIndex(uid))
        MailTestHost.run(fetch)
        MailSessionManager.selectMessage(fetch.messages().single(), "INBOX")

        openRoute(MailReplyForwardMode.FORWARD, uid)

        MailTestHost.awaitMain { compose.onAllNodesWithText("plan.txt").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Forward").assertIsDisplayed()
        val subject = compose.onNodeWithContentDescription("Subject").fetchSemanticsNode()
            .config[androidx.compose.ui.semantics.SemanticsProperties.EditableText].text
        assertTrue(subject, subject != "Quarterly plan" && subject.endsWith("Quarterly plan"))
        // The editor's document has loaded: the quote goes into it.
        val webView = editor()
        shadowOf(webView).webViewClient.onPageFinished(webView, null)
        val inserted = shadowOf(webView).lastEvaluatedJavascript
        assertTrue(inserted, inserted.startsWith("mailInsertOriginal(") && "Plan for the quarter" in inserted)

        compose.onNodeWithContentDescription("To").performTextInput(CAROL)
        compose.onNodeWithText("Send").performClick()
        answerSnapshot("<div>FYI</div>", "FYI")

        val mail = delivered(CAROL)
        assertEquals(subject, mail.subject)
        assertEquals(listOf("plan.txt"), attachmentNames(mail))
    }

    @Test
    fun invalidRecipientIsListedInsteadOfSending() {
        val server = MailTestHost.startServer(ALICE, BOB).also { server = it }
        MailTestHost.activateMailbox(server, ALICE)
        openRoute()

        compose.onNodeWithContentDescription("To").performTextInput("$BOB, carol@")
        compose.onNodeWithText("Send").performClick()
        answerSnapshot("<div>Hi</div>", "Hi")

        compose.onNodeWithText("Invalid recipients").assertIsDisplayed()
        compose.onNodeWithText("carol@").assertIsDisplayed()
        compose.onNodeWithText("OK").performClick()
        assertTrue(MailTestHost.serverMessages(server, BOB, "INBOX").isEmpty())
    }

    private companion object {
        const val ALICE = "alice@steadywork.test"
        const val BOB = "bob@steadywork.test"
        const val CAROL = "carol@steadywork.test"
        const val DAN = "dan@steadywork.test"
    }
}
