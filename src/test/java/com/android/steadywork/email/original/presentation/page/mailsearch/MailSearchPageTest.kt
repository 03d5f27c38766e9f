package com.android.steadywork.email.original.presentation.page.mailsearch

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.SavedStateHandle
import com.android.steadywork.email.MailTestHost
import com.android.steadywork.email.original.presentation.page.EmailPageRule
import com.android.steadywork.email.original.presentation.viewmodel.MailDetailViewModel
import com.android.steadywork.email.original.presentation.viewmodel.MailListViewModel
import com.android.steadywork.email.original.presentation.viewmodel.MailSearchViewModel
import host.LocalMailServer
import jakarta.mail.Flags
import jakarta.mail.Session
import jakarta.mail.internet.InternetAddress
import jakarta.mail.internet.MimeMessage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TestRule
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Date
import java.util.Properties

@RunWith(RobolectricTestRunner::class)
class MailSearchPageTest {
    private val compose = EmailPageRule.create()

    @get:Rule
    val rules: TestRule = EmailPageRule.around(compose)

    private lateinit var server: LocalMailServer
    private lateinit var list: MailListViewModel

    @Before
    fun setUp() {
        server = MailTestHost.startServer(USER)
        MailTestHost.activateMailbox(server, USER)
        store("INBOX", "Budget review", "bob@steadywork.test", USER, minute = 1)
        store("INBOX", "Team lunch", "carol@steadywork.test", USER, minute = 2)
        store("Sent", "Holiday plans", USER, "carol@steadywork.test", minute = 3)
        list = MailListViewModel(cachedOnly = false)
    }

    @After
    fun tearDown() {
        list.onAccountDisabled()
        server.close()
    }

    private fun store(folder: String, subject: String, from: String, to: String, minute: Int) {
        val message = MimeMessage(Session.getInstance(Properties())).apply {
            setFrom(InternetAddress(from))
            setRecipients(jakarta.mail.Message.RecipientType.TO, to)
            setSubject(subject)
            setText("Text of $subject")
            sentDate = Date(1_700_000_000_000L + minute * 60_000L)
            saveChanges()
        }
        val user = server.greenMail().userManager.getUser(USER)
        server.greenMail().managers.imapHostManager.getFolder(user, folder).appendMessage(message, Flags(), message.sentDate)
    }

    @Test
    fun aKeywordFindsMailOnTheServerAndOpensTheResult() {
        val detail = MailDetailViewModel()
        val search = MailSearchViewModel(SavedStateHandle())
        compose.setContent { MailSearchPage(list, detail, onClose = {}, searchViewModel = search) }
        compose.onNodeWithText("Search your mail").assertIsDisplayed()

        compose.onNode(hasSetTextAction()).performTextInput("budget")
        compose.onNode(hasSetTextAction()).performImeAction()
        MailTestHost.awaitMain { search.uiState.value.resultConditions != null && !search.uiState.value.isLoading }
        compose.onNodeWithText("Budget review").assertIsDisplayed()
        assertEquals(0, compose.onAllNodesWithText("Team lunch").fetchSemanticsNodes().size)
        // The end marker belongs to a contact's mails, not to a keyword search.
        assertEquals(0, compose.onAllNodesWithText("No more mail").fetchSemanticsNodes().size)

        compose.onNodeWithText("Budget review").performClick()
        MailTestHost.awaitMain { detail.uiState.value.header?.subject == "Budget review" && !detail.uiState.value.isLoading }
        assertEquals("INBOX", search.uiState.value.selectedMessageKey?.folderPath)
        // On a phone the opened mail takes the list's place: its header and its action bar.
        compose.onNodeWithText("Budget review").assertIsDisplayed()
        compose.onNodeWithText("Reply").assertIsDisplayed()
    }

    @Test
    fun aContactsMailsEndWithTheNoMoreFooter() {
        val search = MailSearchViewModel(
            SavedStateHandle(mapOf("query" to "carol@steadywork.test", "participantOnly" to true)),
        )
        compose.setContent { MailSearchPage(list, MailDetailViewModel(), onClose = {}, searchViewModel = search, compact = true) }
        MailTestHost.awaitMain { search.uiState.value.resultConditions != null && !search.uiState.value.isLoading }

        compose.onNodeWithText("Mails with this contact").assertIsDisplayed()
        compose.onNodeWithText("Team lunch").assertIsDisplayed()
        compose.onNodeWithText("Holiday plans").assertIsDisplayed()
        compose.onNodeWithText("No more mail").assertIsDisplayed()
    }

    private companion object {
        const val USER = "search@steadywork.test"
    }
}
