package com.android.steadywork.email.original.presentation.page.maildetail

import androidx.compose.runtime.getValue
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.android.steadywork.email.MailTestHost
import com.android.steadywork.email.original.data.mailcore.MailSessionManager
import com.android.steadywork.email.original.presentation.page.EmailPageRule
import com.android.steadywork.email.original.presentation.viewmodel.MailDetailViewModel
import com.libmailcore.Address
import com.libmailcore.Attachment
import com.libmailcore.IndexSet
import com.libmailcore.MessageBuilder
import host.LocalMailServer
import jakarta.mail.Session
import jakarta.mail.internet.MimeMessage
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TestRule
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Properties

@RunWith(RobolectricTestRunner::class)
class MailDetailPageTest {
    private val compose = EmailPageRule.create()

    @get:Rule
    val rules: TestRule = EmailPageRule.around(compose)

    private var server: LocalMailServer? = null

    @After
    fun tearDown() {
        server?.close()
    }

    @Test
    fun openedMailShowsItsHeaderAndAttachmentAndTheActionBarDeletesIt() {
        val server = MailTestHost.startServer(USER).also { server = it }
        MailTestHost.activateMailbox(server, USER)
        MailSessionManager.trashFolderPath = "Trash"
        val data = MessageBuilder().apply {
            header().setFrom(Address.addressWithDisplayName("Bob", "bob@steadywork.test"))
            header().setTo(listOf(Address.addressWithMailbox(USER)))
            header().setSubject("Quarterly plan")
            setHTMLBody("<p>Plan for the quarter</p>")
            addAttachment(Attachment.attachmentWithData("plan.txt", "rows".toByteArray()))
        }.data()
        server.greenMail().userManager.getUser(USER)
            .deliver(MimeMessage(Session.getInstance(Properties()), data.inputStream()))
        val uid = MailTestHost.serverMessages(server, USER, "INBOX").single().uid
        val fetch = MailSessionManager.imapSession.fetchMessagesByUIDOperation("INBOX", 1539, IndexSet.indexSetWithIndex(uid))
        MailTestHost.run(fetch)
        val message = fetch.messages().single()
        MailSessionManager.selectMessage(message, "INBOX")
        val model = MailDetailViewModel()
        model.loadSelectedMail()
        MailTestHost.awaitMain { model.uiState.value.attachmentsResolved && !model.uiState.value.isLoading }

        compose.setContent {
            val state by model.uiState.collectAsStateWithLifecycle()
            MailDetailPage(
                state, model, message, onBack = {},
                onReply = {}, onForward = {}, onDelete = model::deleteSelectedMail, onMore = {},
                folderPath = "INBOX",
            )
        }
        compose.onNodeWithText("Quarterly plan").assertIsDisplayed()
        compose.onNodeWithText("plan.txt").performScrollTo().assertIsDisplayed()
        compose.onNodeWithText("Delete").performClick()
        compose.waitUntil(20_000) { MailTestHost.serverMessages(server, USER, "Trash").isNotEmpty() }
    }

    private companion object {
        const val USER = "pages@steadywork.test"
    }
}
