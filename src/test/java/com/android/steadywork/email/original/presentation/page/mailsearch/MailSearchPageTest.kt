/*
 * Searches mail by keyword from the Mail tab on a single pane. Two mails are stored, and only one
 * matches. The test reads the search state from the home activity's view model to wait for the
 * query to finish, then checks the results, opens one and backs out twice.
 */
package com.android.steadywork.email.original.presentation.page.mailsearch

import android.view.View
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextInput
import com.android.steadywork.AppHost
import com.android.steadywork.R
import com.android.steadywork.email.MailTestHost
import com.android.steadywork.ui.activity.EmailHomeActivity
import jakarta.mail.internet.InternetAddress
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MailSearchPageTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val host = AppHost()

    @After
    fun tearDown() {
        MailTestHost.closeAll(host)
    }

    private fun awaitText(text: String, present: Boolean = true) = MailTestHost.awaitText(host, compose, text, present)

    @Test
    fun aKeywordFindsMailOnTheServerAndOpensTheResult() {
        MailTestHost.startLoggedIn(host, USER)
        MailTestHost.store(host, USER, InternetAddress("bob@steadywork.test"), "Budget review", 1)
        MailTestHost.store(host, USER, InternetAddress("carol@steadywork.test"), "Team lunch", 2)
        host.top()!!.findViewById<View>(R.id.tab_mail)!!.performClick()
        host.follow()
        awaitText("Team lunch")
        // Taken once the tab has loaded; the search state and the back dispatcher both come from
        // it.
        val home = host.top() as EmailHomeActivity

        compose.onNodeWithText("Search").performClick()
        awaitText("Search your mail")
        // The search page replaces the list, so the mailbox's rows are gone.
        compose.onNodeWithText("Team lunch").assertDoesNotExist()
        // The search field is found as the node that accepts text input.
        compose.onNode(hasSetTextAction()).performTextInput("budget")
        // The IME action submits the query.
        compose.onNode(hasSetTextAction()).performImeAction()
        // The search state exists only while search is open; !! fails otherwise.
        val search = home.viewModel.connection.value.search!!
        // The query is done once the state holds result conditions and loading has ended.
        assertTrue(MailTestHost.waitFor(host) { search.uiState.value.resultConditions != null && !search.uiState.value.isLoading })
        awaitText("Budget review")
        // "budget" matches only Budget review.
        compose.onNodeWithText("Team lunch").assertDoesNotExist()
        // The end marker belongs to a contact's mails, not to a keyword search.
        compose.onNodeWithText("No more mail").assertDoesNotExist()

        compose.onNodeWithText("Budget review").performClick()
        // On a phone the opened mail takes the list's place: its header and its action bar.
        awaitText("Reply")
        compose.onNodeWithText("Budget review").assertExists()
        // The opened result is keyed by its folder, INBOX here.
        assertEquals("INBOX", search.uiState.value.selectedMessageKey?.folderPath)

        // Back returns to the results, then to the mailbox.
        home.onBackPressedDispatcher.onBackPressed()
        awaitText("Reply", present = false)
        compose.onNodeWithText("Budget review").assertExists()
        // The second back leaves search for the mailbox list.
        home.onBackPressedDispatcher.onBackPressed()
        awaitText("Team lunch")
    }

    private companion object {
        const val USER = "search@steadywork.test"
    }
}
