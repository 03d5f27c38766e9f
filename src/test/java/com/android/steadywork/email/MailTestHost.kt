package com.android.steadywork.email

import android.content.Context
import android.os.Looper
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import backend.EmailBackend
import com.android.steadywork.AppHost
import com.android.steadywork.email.api.EmailHomeSession
import com.android.steadywork.email.original.data.business.BusinessComponent
import com.android.steadywork.email.original.data.download.DownloadComponent
import com.android.steadywork.email.original.data.file.FileComponent
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment
import com.android.steadywork.email.original.common.MyApplication
import com.android.steadywork.email.original.data.mailcore.MailSessionManager
import com.android.steadywork.email.original.domain.model.CustomMailAccountConfig
import com.icegreen.greenmail.store.StoredMessage
import com.libmailcore.MailException
import com.libmailcore.Operation
import com.libmailcore.OperationCallback
import host.HostKeyStore
import com.android.steadywork.email.original.data.local.MailCacheStore
import host.LocalMailServer
import org.robolectric.Shadows.shadowOf
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.performClick
import jakarta.mail.Flags
import jakarta.mail.Message
import jakarta.mail.Session
import jakarta.mail.internet.InternetAddress
import jakarta.mail.internet.MimeMessage
import org.json.JSONObject
import java.util.Date
import java.util.Properties

/** The host's part for the e-mail tests: the local mail server, the key store, waiting on the main looper. */
object MailTestHost {
    const val PASSWORD = "secret-1"

    fun startServer(vararg users: String): LocalMailServer {
        HostKeyStore.install()
        return LocalMailServer.start().also { server -> users.forEach { server.addUser(it, PASSWORD) } }
    }

    const val TOKEN = "host-token-1"
    const val OWNER = "u-1001"
    /** The enterprise the app's user works in first (the backend's cards). */
    const val ENTERPRISE = 1

    /** Closes the pages [host] started (so no composition of theirs runs into later tests), signs out, stops the servers. */
    fun closeAll(host: AppHost) {
        host.controllers.reversed().forEach { c ->
            runCatching { c.pause() }
            runCatching { c.stop() }
            runCatching { c.destroy() }
        }
        host.idle()
        MailSessionManager.logout()
        host.stopServers()
    }

    /** Lets the app run (main looper, frames frame by frame, network answers) until [condition] holds, for at most 30 s. */
    fun waitFor(host: AppHost, condition: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < end) {
            host.advance(16)
            host.follow()
            if (condition()) return true
            Thread.sleep(5)
        }
        return false
    }

    /**
     * Starts the servers and the app (its launcher loads the config, its main screen the user's session), with host
     * user [OWNER] logged in (the host's login state: token and user id kept by the app), working in [ENTERPRISE], and
     * the corporate mailboxes [emails] of that enterprise on the mail server and the backend, tenant email ids 1, 2, ...
     * ([owner]: another host user id)
     */
    fun startLoggedIn(host: AppHost, vararg emails: String, owner: String = OWNER): List<EmailBackend.Mailbox> {
        val backend = host.startServers()
        // The cache store is the process's one: no mail an earlier test cached stands for this test's.
        MailCacheStore.getInstance(RuntimeEnvironment.getApplication()).clearCachedData()
        RuntimeEnvironment.getApplication().getSharedPreferences("steadywork_cache", Context.MODE_PRIVATE).edit()
            .putString("login_token", TOKEN).putString("login_user_id", owner).commit()
        backend.email.addUser(TOKEN, owner)
        val mailboxes = emails.mapIndexed { index, email ->
            host.mailServer!!.addUser(email, PASSWORD)
            backend.email.addMailbox(EmailBackend.Mailbox(owner, ENTERPRISE, index + 1L, email, PASSWORD))
        }
        host.launchMain()
        return mailboxes
    }

    /**
     * Opens the logged-in user's corporate mailbox and joins it to the mail client as the e-mail
     * home does when it connects (EmailHomeViewModelConnect): library namespace, active account,
     * file, business and download components.
     */
    fun openCorporateMailbox(tenantEmailId: Long? = null): EmailHomeSession {
        val context = RuntimeEnvironment.getApplication()
        val session = runBlocking { WMailAuthorizedLogin.openEmailSession(tenantEmailId) }
        val protocol = session.protocolSession
        MyApplication.initialize(context, protocol.account.key.value)
        MailSessionManager.activateCustomAccount(
            CustomMailAccountConfig(
                email = protocol.account.email,
                password = protocol.credential,
                imapHost = protocol.imapHost,
                imapPort = protocol.imapPort,
                smtpHost = protocol.smtpHost,
                smtpPort = protocol.smtpPort,
            ),
        )
        FileComponent.initialize(session.access)
        BusinessComponent.initialize(session.access)
        DownloadComponent.initialize(context)
        return session
    }

    /** Makes [email] the app's active mailbox on [server], as the e-mail home does for the corporate mailbox. */
    fun activateMailbox(server: LocalMailServer, email: String, password: String = PASSWORD) {
        MyApplication.initialize(RuntimeEnvironment.getApplication(), "corp:$email")
        // The cache store is the process's one: it outlives a test, and each test starts as a new process, with none.
        MailCacheStore.getInstance(MyApplication.instance).clearCachedData()
        MailSessionManager.activateCustomAccount(
            CustomMailAccountConfig(
                email = email,
                password = password,
                imapHost = LocalMailServer.HOST,
                imapPort = server.imapsPort(),
                smtpHost = LocalMailServer.HOST,
                smtpPort = server.smtpsPort(),
            ),
        )
    }

    /** Fills the settings' form that adds a mailbox with [email] on [server]'s IMAP and SMTP over TLS. */
    fun fillCustomMailbox(compose: ComposeTestRule, server: LocalMailServer, email: String, password: String) {
        compose.onNodeWithText("E-mail address").performTextInput(email)
        compose.onNodeWithText("Password or authorization code").performTextInput(password)
        compose.onNodeWithText("IMAP server").performTextInput(LocalMailServer.HOST)
        compose.onNodeWithText("IMAP port").performTextReplacement("${server.imapsPort()}")
        compose.onNodeWithText("SMTP server").performTextInput(LocalMailServer.HOST)
        compose.onNodeWithText("SMTP port").performTextReplacement("${server.smtpsPort()}")
    }

    /** The messages the server holds in [folder] of [email]'s mailbox. */
    fun serverMessages(server: LocalMailServer, email: String, folder: String): List<StoredMessage> {
        val user = server.greenMail().userManager.getUser(email)
        return server.greenMail().managers.imapHostManager.getFolder(user, folder).messages
    }

    /** Runs the main looper until [done] holds (operations call back there), for at most 20 s. */
    fun awaitMain(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!done()) {
            check(System.currentTimeMillis() < deadline) { "Timed out waiting on the main looper" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    /** Runs [block] off the main thread and waits for it, running the main looper meanwhile (MailCore calls back there). */
    fun <T> awaitSuspend(block: suspend () -> T): T {
        val result = kotlinx.coroutines.GlobalScope.async(kotlinx.coroutines.Dispatchers.IO) { block() }
        awaitMain { result.isCompleted }
        return runBlocking { result.await() }
    }

    /** Starts [operation] and waits for its callback; returns its failure, or null on success. */
    fun run(operation: Operation): MailException? {
        var finished = false
        var failure: MailException? = null
        operation.start(object : OperationCallback {
            override fun succeeded() {
                finished = true
            }

            override fun failed(exception: MailException) {
                failure = exception
                finished = true
            }
        })
        awaitMain { finished }
        return failure
    }

    /** Puts a mail from [from] to [mailbox] into [folder] of [mailbox] on the mail server ([fill] sets more of it). */
    fun store(
        host: AppHost, mailbox: String, from: InternetAddress, subject: String, minute: Int,
        folder: String = "INBOX", flags: Flags = Flags(), fill: MimeMessage.() -> Unit = {},
    ) {
        val message = MimeMessage(Session.getInstance(Properties())).apply {
            setFrom(from)
            setRecipients(Message.RecipientType.TO, mailbox)
            setSubject(subject)
            setText("Text of $subject")
            sentDate = Date(1_700_000_000_000L + minute * 60_000L)
            fill()
            saveChanges()
        }
        val server = host.mailServer!!.greenMail()
        server.managers.imapHostManager.getFolder(server.userManager.getUser(mailbox), folder).appendMessage(message, flags, message.sentDate)
    }

    /** Lets the app run (main looper, frames, network answers) until [text] is on the screen (or gone: [present] false). */
    fun awaitText(host: AppHost, compose: ComposeTestRule, text: String, present: Boolean = true) {
        val end = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < end) {
            host.advance(16)
            host.follow()
            if (compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() == present) return
            Thread.sleep(5)
        }
        throw AssertionError("'$text' ${if (present) "never shown" else "still shown"}")
    }

    /** The composer's editor (a WebView) on the top activity. */
    fun editor(host: AppHost): WebView {
        fun find(view: View): WebView? = view as? WebView ?: (view as? ViewGroup)?.let { group ->
            (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) }
        }
        return find(host.top()!!.window.decorView)!!
    }

    /** Sends the open composer once it may (its source loaded), the editor's script answering its new snapshot with [text]. */
    fun send(host: AppHost, compose: ComposeTestRule, text: String) {
        check(waitFor(host) { compose.onAllNodes(hasText("Send") and isEnabled()).fetchSemanticsNodes().isNotEmpty() })
        val editor = shadowOf(editor(host))
        val earlier = editor.lastEvaluatedJavascriptCallback
        compose.onNodeWithText("Send").performClick()
        check(waitFor(host) { editor.lastEvaluatedJavascript == "mailSnapshot()" && editor.lastEvaluatedJavascriptCallback !== earlier })
        editor.lastEvaluatedJavascriptCallback.onReceiveValue(JSONObject().put("html", "<div>$text</div>").put("text", text).toString())
    }
}
