package com.android.steadywork.email.original.presentation.page.maildetail

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.android.steadywork.email.MailTestHost
import com.android.steadywork.email.original.common.MyApplication
import com.android.steadywork.email.original.data.local.MailCacheStore
import com.android.steadywork.email.original.data.mailcore.MailSessionManager
import com.android.steadywork.email.original.presentation.page.EmailPageRule
import com.android.steadywork.email.original.presentation.viewmodel.MailDetailViewModel
import com.android.steadywork.email.original.presentation.viewmodel.MailListViewModel
import host.LocalMailServer
import jakarta.mail.Flags
import jakarta.mail.Session
import jakarta.mail.internet.InternetAddress
import jakarta.mail.internet.MimeMessage
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TestRule
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Date
import java.util.Properties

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
    fun deletingTheShownMailOpensTheNextRowThenClosesAfterTheLast() {
        val server = MailTestHost.startServer(USER).also { server = it }
        MailTestHost.activateMailbox(server, USER)
        MailCacheStore.getInstance(MyApplication.instance).clearCachedData()
        MailSessionManager.trashFolderPath = "Trash"
        store(server, "Budget review", 1)
        store(server, "Team lunch", 2)
        val list = MailListViewModel(cachedOnly = false).also { list = it }
        list.loadMailboxIfNeeded()
        MailTestHost.awaitMain { list.uiState.value.rows.size == 2 && list.navigationRows.value.size == 2 }
        val first = list.uiState.value.rows.first()
        list.selectMessage(first)
        val detail = MailDetailViewModel()
        var closed = false

        compose.setContent {
            MailDetailRoute(list, detail, onClose = { closed = true }, onCompose = { _, _, _ -> }, initialMessage = first.message)
        }
        MailTestHost.awaitMain { detail.uiState.value.header?.subject == "Team lunch" }
        compose.onNodeWithText("Team lunch").assertIsDisplayed()
        compose.onNodeWithText("Delete").performClick()
        MailTestHost.awaitMain { detail.uiState.value.header?.subject == "Budget review" }
        compose.onNodeWithText("Budget review").assertIsDisplayed()
        assertFalse(closed)
        compose.onNodeWithText("Delete").performClick()
        MailTestHost.awaitMain { closed }
    }

    private companion object {
        const val USER = "pages@steadywork.test"
    }
}
