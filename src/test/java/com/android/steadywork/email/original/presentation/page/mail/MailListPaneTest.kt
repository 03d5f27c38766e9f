package com.android.steadywork.email.original.presentation.page.mail

import androidx.compose.runtime.getValue
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.android.steadywork.email.MailTestHost
import com.android.steadywork.email.original.presentation.page.EmailPageRule
import com.android.steadywork.email.original.presentation.viewmodel.MailListViewModel
import host.LocalMailServer
import jakarta.mail.Flags
import jakarta.mail.Session
import jakarta.mail.internet.InternetAddress
import jakarta.mail.internet.MimeMessage
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TestRule
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Date
import java.util.Properties

@RunWith(RobolectricTestRunner::class)
class MailListPaneTest {
    private val compose = EmailPageRule.create()

    @get:Rule
    val rules: TestRule = EmailPageRule.around(compose)

    private var server: LocalMailServer? = null
    private var model: MailListViewModel? = null

    @After
    fun tearDown() {
        model?.onAccountDisabled()
        server?.close()
    }

    private fun store(server: LocalMailServer, subject: String, minute: Int) {
        val message = MimeMessage(Session.getInstance(Properties())).apply {
            setFrom(InternetAddress("bob@steadywork.test", "Bob"))
            setRecipients(jakarta.mail.Message.RecipientType.TO, USER)
            setSubject(subject)
            setText("Text of $subject")
            sentDate = Date(1_700_000_000_000L + minute * 60_000L)
            saveChanges()
        }
        val user = server.greenMail().userManager.getUser(USER)
        server.greenMail().managers.imapHostManager.getFolder(user, "INBOX").appendMessage(message, Flags(), message.sentDate)
    }

    @Test
    fun rowsShowAndASelectionIsStarredFromTheMarkSheet() {
        val server = MailTestHost.startServer(USER).also { server = it }
        MailTestHost.activateMailbox(server, USER)
        store(server, "Budget review", 1)
        store(server, "Team lunch", 2)
        val model = MailListViewModel(cachedOnly = false).also { model = it }

        compose.setContent {
            val state by model.uiState.collectAsStateWithLifecycle()
            MailListPane(state = state, mailListViewModel = model, isSelecting = false, isSelectionMode = true)
        }
        MailTestHost.awaitMain { model.uiState.value.rows.size == 2 }
        compose.onNodeWithText("Team lunch").assertIsDisplayed()
        compose.onNodeWithText("Budget review").performClick()
        compose.onNodeWithText("Mark").performClick()
        compose.onNodeWithText("Star").performClick()
        MailTestHost.awaitMain {
            MailTestHost.serverMessages(server, USER, "INBOX").any { it.flags.contains(Flags.Flag.FLAGGED) }
        }
        val flagged = MailTestHost.serverMessages(server, USER, "INBOX").filter { it.flags.contains(Flags.Flag.FLAGGED) }
        assertTrue(flagged.single().mimeMessage.subject == "Budget review")
    }

    private companion object {
        const val USER = "pages@steadywork.test"
    }
}
