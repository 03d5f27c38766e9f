/*
 * Robolectric tests for MailSearchViewModel against a local mail server. setUp starts the server
 * for one user and appends four mails a minute apart: three in INBOX and one in Sent. tearDown
 * closes the server. Searches are started through the view model's controller or through its
 * SavedStateHandle. awaitResult waits for a finished result and gives the row subjects in order,
 * and every expected list puts the latest mail first.
 */
package com.android.steadywork.email.original.presentation.viewmodel

import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.SavedStateHandle
import com.android.steadywork.email.MailTestHost
import host.LocalMailServer
import jakarta.mail.Flags
import jakarta.mail.Session
import jakarta.mail.internet.InternetAddress
import jakarta.mail.internet.MimeMessage
import java.util.Date
import java.util.Properties
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MailSearchViewModelTest {
    private lateinit var server: LocalMailServer

    @Before
    fun setUp() {
        server = MailTestHost.startServer(USER)
        MailTestHost.activateMailbox(server, USER)
        store("INBOX", "Quarterly budget", "bob@steadywork.test", USER, minute = 1)
        // Lunch matches "budget" only through its text, not its subject.
        store("INBOX", "Lunch", "carol@steadywork.test", USER, minute = 2, text = "About the budget too")
        // Stored already read, so an unread-only search leaves it out.
        store("INBOX", "Holiday plans", "carol@steadywork.test", USER, minute = 3, flags = Flags(Flags.Flag.SEEN))
        // Lies in Sent and goes from the user to CAROL, so a participant search must also cover
        // mail sent to the participant.
        store("Sent", "Budget reply", USER, "carol@steadywork.test", minute = 4, flags = Flags(Flags.Flag.SEEN))
    }

    @After
    fun tearDown() = server.close()

    private fun store(
        folder: String, subject: String, from: String, to: String, minute: Int,
        text: String = "Text of $subject", flags: Flags = Flags(),
    ) {
        val message = MimeMessage(Session.getInstance(Properties())).apply {
            setFrom(InternetAddress(from))
            setRecipients(jakarta.mail.Message.RecipientType.TO, to)
            setSubject(subject)
            setText(text)
            // The minute offsets fix the order: minute 4 adds 240_000 ms to the base, which is
            // later than minute 1's 60_000.
            sentDate = Date(1_760_000_000_000L + minute * 60_000L)
            saveChanges()
        }
        val user = server.greenMail().userManager.getUser(USER)
        // Appends straight into the named IMAP folder with the given flags, so a mail can sit in
        // Sent or already carry SEEN.
        server.greenMail().managers.imapHostManager.getFolder(user, folder).appendMessage(message, flags, message.sentDate)
    }

    private fun MailSearchViewModel.awaitResult(): List<String> {
        // Both conditions are needed: a non-null resultConditions shows that a search produced a
        // result, and isLoading being false shows that it finished.
        MailTestHost.awaitMain { uiState.value.resultConditions != null && !uiState.value.isLoading }
        return uiState.value.rows.map { it.message.header().subject() }
    }

    @Test
    fun aKeywordFindsMailOfEveryFolderBySubjectOrText() {
        val viewModel = MailSearchViewModel(SavedStateHandle())
        viewModel.controller.changeInput(TextFieldValue("budget"))
        viewModel.controller.searchImmediately()

        // The rows span Sent and INBOX, newest first.
        assertEquals(listOf("Budget reply", "Lunch", "Quarterly budget"), viewModel.awaitResult())
        assertEquals(listOf("Sent", "INBOX", "INBOX"), viewModel.uiState.value.rows.map { it.folderPath })
    }

    @Test
    fun aParticipantSearchFindsWhatTheyExchangedWithTheAccount() {
        val viewModel = MailSearchViewModel(
            SavedStateHandle(mapOf("query" to "carol@steadywork.test", "participantOnly" to true)),
        )

        assertEquals(listOf("Budget reply", "Holiday plans", "Lunch"), viewModel.awaitResult())
        // The participant address drives the search but is not put into the input field.
        assertEquals("", viewModel.uiState.value.input.text)
    }

    @Test
    fun anUnreadOnlySearchDropsMailOnceItIsRead() {
        val viewModel = MailSearchViewModel(SavedStateHandle())
        viewModel.controller.changeInput(TextFieldValue("budget"))
        viewModel.controller.toggleUnread()
        // Holiday plans does not contain "budget", and Budget reply is SEEN, so only the two
        // unread matches remain.
        assertEquals(listOf("Lunch", "Quarterly budget"), viewModel.awaitResult())

        // The detail page read "Lunch": an unread-only search no longer lists it.
        val lunch = viewModel.uiState.value.rows.first().message.uid()
        // Reports the read state as the detail page would; the assertion below follows at once, so
        // the rows must be filtered without a new search.
        viewModel.controller.refreshMessageFlags(messageUid = lunch, folderPath = "INBOX", isRead = true)
        assertEquals(listOf("Quarterly budget"), viewModel.uiState.value.rows.map { it.message.header().subject() })
    }

    private companion object {
        const val USER = "alice@steadywork.test"
    }
}
